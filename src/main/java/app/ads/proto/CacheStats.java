package app.ads.proto;

import ads_mobile_sdk.AdsLog;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class CacheStats extends GeneratedMessageLite
    implements MessageLiteOrBuilder {
  private int bitField0_;
  public static final int LOAD_TIME_MS_FIELD_NUMBER = 1;
  private long loadTimeMs_;
  public static final int CACHE_HIT_FIELD_NUMBER = 2;
  private boolean cacheHit_;
  public static final int CACHED_ASSET_SIZE_BYTES_FIELD_NUMBER = 3;
  private long cachedAssetSizeBytes_;
  public static final int CACHING_TIME_MS_FIELD_NUMBER = 4;
  private long cachingTimeMs_;
  public static final int MANDATORY_FILES_REQUESTED_FIELD_NUMBER = 5;
  private int mandatoryFilesRequested_;

  public CacheStats() {}

  public static void setLoadTimeMs(CacheStats message, long value) {
    message.bitField0_ |= 0x1;
    message.loadTimeMs_ = value;
  }

  public static void setCacheHit(CacheStats message, boolean value) {
    message.bitField0_ |= 0x2;
    message.cacheHit_ = value;
  }

  public static void setCachedAssetSizeBytes(CacheStats message, long value) {
    message.bitField0_ |= 0x4;
    message.cachedAssetSizeBytes_ = value;
  }

  public static void setCachingTimeMs(CacheStats message, long value) {
    message.bitField0_ |= 0x8;
    message.cachingTimeMs_ = value;
  }

  public static void setMandatoryFilesRequested(CacheStats message, int value) {
    message.bitField0_ |= 0x10;
    message.mandatoryFilesRequested_ = value;
  }

  @Override
  public final Object dynamicMethod(

      GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
      return new CacheStats();
      case NEW_BUILDER:
      return new CacheStatsBuilder(
          DEFAULT_INSTANCE);
      case GET_MEMOIZED_IS_INITIALIZED:
      return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
      return null;
      case BUILD_MESSAGE_INFO:
      {
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\0\u0005\0\u0001\u0001\u0005\u0005\0\0\0"
                + "\u0001\u1002\0\u0002\u1007\u0001\u0003\u1002"
                + "\u0002\u0004\u1002\u0003\u0005\u1004\u0004",
            new Object[] {
              "bitField0_",
              "loadTimeMs_",
              "cacheHit_",
              "cachedAssetSizeBytes_",
              "cachingTimeMs_",
              "mandatoryFilesRequested_",
            });
      }
      case GET_DEFAULT_INSTANCE:
      return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (CacheStats.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
      return parser;
      default:
        break;
    }
    AdsLog.unsupportedOperation();
    return null;
  }

  private static final CacheStats DEFAULT_INSTANCE;
  static {
    CacheStats defaultInstance = new CacheStats();
    DEFAULT_INSTANCE = defaultInstance;
    registerDefaultInstance(CacheStats.class,
        defaultInstance);
  }

  public static CacheStatsBuilder newBuilder() {
    return (CacheStatsBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  private static volatile Parser PARSER;

}

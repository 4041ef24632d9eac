package app.ads.proto;

import ads_mobile_sdk.AdsLog;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class TokenRequestConfig extends GeneratedMessageLite
    implements MessageLiteOrBuilder {
  private int bitField0_;
  public static final int GET_TOKEN_TIMEOUT_MS_FIELD_NUMBER = 3;
  private int getTokenTimeoutMs_;

  public TokenRequestConfig() {}

  public final int getTokenTimeoutMsUnsafe() {
    return getTokenTimeoutMs_;
  }

  public final boolean hasTokenTimeoutMs() {
    return (bitField0_ & 0x1) != 0;
  }

  @Override
  public final Object dynamicMethod(

      GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
      return new TokenRequestConfig();
      case NEW_BUILDER:
      return new ConfigBuilder(
          DEFAULT_INSTANCE);
      case GET_MEMOIZED_IS_INITIALIZED:
      return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
      return null;
      case BUILD_MESSAGE_INFO:
      {
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\0\u0001\0\u0001\u0003\u0003\u0001\0\0\0"
                + "\u0003\u1004\0",
            new Object[] {
              "bitField0_",
              "getTokenTimeoutMs_",
            });
      }
      case GET_DEFAULT_INSTANCE:
      return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (TokenRequestConfig.class) {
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

  private static final TokenRequestConfig DEFAULT_INSTANCE;
  static {
    TokenRequestConfig defaultInstance = new TokenRequestConfig();
    DEFAULT_INSTANCE = defaultInstance;
    registerDefaultInstance(TokenRequestConfig.class,
        defaultInstance);
  }

  public static TokenRequestConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser PARSER;

}

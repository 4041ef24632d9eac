/*
 * Builder for CacheStats. Each setter calls copyOnWrite and then passes the value to the
 * CacheStats static setter of the same name on the held instance. That static setter also sets the
 * field's presence bit in bitField0_. The constructor takes the default instance the builder
 * starts from.
 */
package app.ads.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class CacheStatsBuilder
    extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {

  public final void setCachingTimeMs(long value) {
    // Runs before every write so the held message can be copied first; writing without it could
    // change an instance that is still shared.
    copyOnWrite();
    CacheStats.setCachingTimeMs((CacheStats) instance, value);
  }

  public final void setMandatoryFilesRequested(int value) {
    copyOnWrite();
    CacheStats.setMandatoryFilesRequested((CacheStats) instance, value);
  }

  public final void setCacheHit(boolean value) {
    copyOnWrite();
    CacheStats.setCacheHit((CacheStats) instance, value);
  }

  public final void setCachedAssetSizeBytes(long value) {
    copyOnWrite();
    CacheStats.setCachedAssetSizeBytes((CacheStats) instance, value);
  }

  public final void setLoadTimeMs(long value) {
    copyOnWrite();
    CacheStats.setLoadTimeMs((CacheStats) instance, value);
  }

  public CacheStatsBuilder(GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }
}

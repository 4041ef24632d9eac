/*
 * Builds BatchMessage values. The two writers call copyOnWrite before delegating to BatchMessage's
 * static helpers, while getBatchList reads the current instance directly.
 */
package app.ads.proto;

import java.util.Collections;
import java.util.List;

public final class BatchListBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
    public final void addAllBatch(List list) {
        copyOnWrite();
        BatchMessage.addAllBatch((BatchMessage) this.instance, list);
    }

    public final void clearBatch() {
        copyOnWrite();
        BatchMessage.clearBatch((BatchMessage) this.instance);
    }

    /**
     * Returns a read-only view of the current list, so callers cannot change it around
     * copyOnWrite.
     */
    public final List getBatchList() {
        return Collections.unmodifiableList(((BatchMessage) this.instance).getBatchList());
    }

    public BatchListBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}

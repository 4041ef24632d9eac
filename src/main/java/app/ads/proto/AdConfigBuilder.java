/*
 * Builds AdConfig messages field by field. Every setter calls copyOnWrite, so edits never touch a
 * message already built from this builder, then passes the value to AdConfig's static setter of
 * the same name. getBatch reads the instance as it currently stands.
 */
package app.ads.proto;

public final class AdConfigBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Reads the current instance without copying, so it reflects any setBatch made earlier on this
     * builder.
     */
    public final BatchMessage getBatch() {
        return ((AdConfig) this.instance).getBatch();
    }

    public final void setCallbacks(Callbacks callbacks) {
        copyOnWrite();
        AdConfig.setCallbacks((AdConfig) this.instance, callbacks);
    }

    public final void setTimeouts(Timeouts timeouts) {
        copyOnWrite();
        AdConfig.setTimeouts((AdConfig) this.instance, timeouts);
    }

    public final void setSizes(Sizes sizes) {
        copyOnWrite();
        AdConfig.setSizes((AdConfig) this.instance, sizes);
    }

    public final void setFlags(Flags flags) {
        copyOnWrite();
        AdConfig.setFlags((AdConfig) this.instance, flags);
    }

    public final void setLimits(Limits limits) {
        copyOnWrite();
        AdConfig.setLimits((AdConfig) this.instance, limits);
    }

    /**
     * The whole BatchMessage goes to AdConfig.setBatch; BatchMessage.newBuilder gives the
     * BatchListBuilder used to fill one with entries.
     */
    public final void setBatch(BatchMessage batchMessage) {
        copyOnWrite();
        AdConfig.setBatch((AdConfig) this.instance, batchMessage);
    }

    /**
     * Takes a Handler message, the type HandlerBuilder edits, and hands it to
     * AdConfig.setSettingsV2.
     */
    public final void setSettingsV2(Handler handler) {
        copyOnWrite();
        AdConfig.setSettingsV2((AdConfig) this.instance, handler);
    }

    public final void setBounds(Bounds bounds) {
        copyOnWrite();
        AdConfig.setBounds((AdConfig) this.instance, bounds);
    }

    public final void setRequest(Request request) {
        copyOnWrite();
        AdConfig.setRequest((AdConfig) this.instance, request);
    }

    public final void setWindow(WindowInfo window) {
        copyOnWrite();
        AdConfig.setWindow((AdConfig) this.instance, window);
    }

    public final void setOptions2(AdOptions options) {
        copyOnWrite();
        AdConfig.setOptions2((AdConfig) this.instance, options);
    }

    public final void setTiming(Timing timing) {
        copyOnWrite();
        AdConfig.setTiming((AdConfig) this.instance, timing);
    }

    /**
     * The builder starts from the given default instance and copies it on the first setter call.
     */
    public AdConfigBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}

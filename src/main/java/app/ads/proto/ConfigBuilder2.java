/*
 * Builds ConfigEnvelope messages. Setters copy on write and then delegate to ConfigEnvelope's
 * static setters, while getConfig reads the instance as it now stands, so it reflects earlier set
 * calls on this builder.
 */
package app.ads.proto;

public final class ConfigBuilder2 extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Needs no copyOnWrite because nothing is modified.
     */
    public final AdConfig getConfig() {
        return ((ConfigEnvelope) this.instance).getConfig();
    }

    public final void setPayload(com.google.protobuf.ByteString payload) {
        copyOnWrite();
        ConfigEnvelope.setPayload((ConfigEnvelope) this.instance, payload);
    }

    public final void setConfig(AdConfig config) {
        copyOnWrite();
        ConfigEnvelope.setConfig((ConfigEnvelope) this.instance, config);
    }

    public final void setOptions(EnvelopeOptions options) {
        copyOnWrite();
        ConfigEnvelope.setOptions((ConfigEnvelope) this.instance, options);
    }

    public ConfigBuilder2(com.google.protobuf.GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}

/*
 * Builds Request messages. Every setter calls copyOnWrite first, so the instance being edited is
 * not one already shared with a built message, then hands the value to Request's matching static
 * setter.
 */
package app.ads.proto;

public final class RequestBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
    public final void setTarget(Target target) {
        copyOnWrite();
        Request.setTarget((Request) this.instance, target);
    }

    public final void setPayload(com.google.protobuf.ByteString payload) {
        copyOnWrite();
        Request.setPayload((Request) this.instance, payload);
    }

    public final void setOptions(RequestOptions options) {
        copyOnWrite();
        Request.setOptions((Request) this.instance, options);
    }

    public final void setSettings(Settings settings) {
        copyOnWrite();
        Request.setSettings((Request) this.instance, settings);
    }

    /**
     * Receives the default instance to start from; the first setter call copies it.
     */
    public RequestBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}

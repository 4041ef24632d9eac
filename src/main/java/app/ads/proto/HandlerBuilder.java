/*
 * Builds Handler messages. Each setter calls copyOnWrite before Handler's static setter, so a
 * message built earlier from this builder is not changed by later sets.
 */
package app.ads.proto;

public final class HandlerBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
    public final void setTarget(Target target) {
        copyOnWrite();
        Handler.setTarget((Handler) this.instance, target);
    }

    public final void setSettings(Settings settings) {
        copyOnWrite();
        Handler.setSettings((Handler) this.instance, settings);
    }

    public HandlerBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}

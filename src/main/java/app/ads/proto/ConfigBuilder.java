/*
 * Builder that EntryPointMessage and TokenRequestConfig hand to the runtime; it holds the default
 * instance it starts from.
 */
package app.ads.proto;

public final class ConfigBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
    public ConfigBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}

/*
 * Builds CapabilityList values. The writer calls copyOnWrite before delegating to CapabilityList's
 * static helper.
 */
package app.ads.proto;

public final class CapabilityListBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
    public final void addAllCapabilities(Iterable values) {
        copyOnWrite();
        CapabilityList.addAllCapabilities((CapabilityList) this.instance, values);
    }

    public CapabilityListBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}

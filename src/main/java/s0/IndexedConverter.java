/*
 * Turns a stored enum number back into its constant for a repeated enum field's list view. kind
 * names the field: 13 is CapabilityList's capabilities, read back as Capability.
 */
package s0;

import app.ads.proto.Capability;

import com.google.protobuf.Internal;

public final class IndexedConverter implements Internal.ListAdapter.Converter<Integer, Object> {
    public IndexedConverter(int kind) {
    }

    @Override
    public final Object convert(Integer number) {
        // A number that Capability does not list reads back as UNRECOGNIZED.
        for (Capability capability : Capability.values()) {
            if (capability != Capability.UNRECOGNIZED && capability.value == number) {
                return capability;
            }
        }
        return Capability.UNRECOGNIZED;
    }
}

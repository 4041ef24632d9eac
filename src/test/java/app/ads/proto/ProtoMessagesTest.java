/*
 * Checks that the protobuf messages write the expected wire bytes and parse back to equal values,
 * and that an optional field's presence survives parsing. It also checks that the Capability,
 * StoreType and AdFormat enums map to and from their numbers. Every parse goes through decode,
 * which uses the parser of the message passed in as a type sample.
 */
package app.ads.proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.MessageLite;

import java.util.List;

import org.junit.Test;

public class ProtoMessagesTest {
    /**
     * Narrows each int to a byte, so hex literals above 0x7F such as 0xAC can be written without
     * casts.
     */
    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }

    /**
     * Only the type of message matters, because its parser reads data into a new instance; a
     * default instance works as the sample.
     */
    private static <T extends MessageLite> T decode(T message, byte[] data) throws Exception {
        return (T) message.getParserForType().parseFrom(data);
    }

    @Test
    public void cacheStatsEncodesEachFieldAndDecodesToTheSameValues() throws Exception {
        CacheStatsBuilder builder = CacheStats.newBuilder();
        builder.setLoadTimeMs(5);
        builder.setCacheHit(true);
        builder.setCachedAssetSizeBytes(300);
        builder.setCachingTimeMs(7);
        builder.setMandatoryFilesRequested(2);
        CacheStats stats = (CacheStats) builder.build();

        byte[] encoded = stats.toByteArray();
        // Each field is written in field order as a tag byte, (field << 3) with wire type 0, then
        // a varint. 300 takes two bytes: 0xAC, which is 300 & 0x7F = 0x2C plus the continuation
        // bit, then 0x02, which is 300 >> 7.
        assertArrayEquals(bytes(0x08, 5, 0x10, 1, 0x18, 0xAC, 0x02, 0x20, 7, 0x28, 2), encoded);
        CacheStats decoded = decode(stats, encoded);
        assertEquals(stats, decoded);
        assertArrayEquals(encoded, decoded.toByteArray());
    }

    @Test
    public void tokenRequestConfigReadsFieldThreeAndItsPresence() throws Exception {
        // 0x18 is the tag of field 3 as a varint, so 100 lands in the timeout and marks it
        // present; an empty array leaves it absent and it reads 0.
        TokenRequestConfig withTimeout = decode(TokenRequestConfig.getDefaultInstance(), bytes(0x18, 100));
        assertTrue(withTimeout.hasTokenTimeoutMs());
        assertEquals(100, withTimeout.getTokenTimeoutMsUnsafe());

        TokenRequestConfig without = decode(TokenRequestConfig.getDefaultInstance(), new byte[0]);
        assertFalse(without.hasTokenTimeoutMs());
        assertEquals(0, without.getTokenTimeoutMsUnsafe());
    }

    @Test
    public void entryPointMessageEncodesBackToTheBytesItWasDecodedFrom() throws Exception {
        // Field 1 holds the varint 2 and field 2 (tag 0x12, length 3) holds abc; re-encoding must
        // give back the same bytes in the same order.
        byte[] data = bytes(0x08, 2, 0x12, 3, 'a', 'b', 'c');
        EntryPointMessage message = decode(new EntryPointMessage(), data);
        assertArrayEquals(data, message.toByteArray());
    }

    @Test
    public void capabilityListRoundTripsItsCapabilities() throws Exception {
        CapabilityListBuilder builder = CapabilityList.newBuilder();
        // The two calls append, so all three values keep call order, including
        // CAPABILITY_UNSPECIFIED with number 0.
        builder.addAllCapabilities(List.of(Capability.CAPABILITY_OMID, Capability.CAPABILITY_AD_QUALITY));
        builder.addAllCapabilities(List.of(Capability.CAPABILITY_UNSPECIFIED));
        CapabilityList list = (CapabilityList) builder.build();

        CapabilityList decoded = decode(list, list.toByteArray());
        assertEquals(List.of(Capability.CAPABILITY_OMID, Capability.CAPABILITY_AD_QUALITY,
                Capability.CAPABILITY_UNSPECIFIED), decoded.getCapabilitiesList());
    }

    @Test
    public void capabilityListReadsAnUnlistedNumberAsUnrecognized() throws Exception {
        // 0x0A opens field 1 as a packed run of 2 bytes: 1 reads back as CAPABILITY_WORK_MANAGER,
        // and 99, which no constant carries, becomes UNRECOGNIZED without failing the parse.
        CapabilityList decoded = decode((CapabilityList) CapabilityList.newBuilder().build(), bytes(0x0A, 2, 1, 99));
        assertEquals(List.of(Capability.CAPABILITY_WORK_MANAGER, Capability.UNRECOGNIZED),
                decoded.getCapabilitiesList());
    }

    @Test
    public void capabilityListRefusesUnrecognized() {
        CapabilityListBuilder builder = CapabilityList.newBuilder();
        // The builder refuses UNRECOGNIZED with the same exception that its getNumber raises.
        assertThrows(IllegalArgumentException.class,
                () -> builder.addAllCapabilities(List.of(Capability.UNRECOGNIZED)));
    }

    @Test
    public void enumsGiveTheirNumbers() {
        assertEquals(0, Capability.CAPABILITY_UNSPECIFIED.getNumber());
        assertEquals(13, Capability.CAPABILITY_AD_QUALITY.getNumber());
        assertEquals(3, StoreType.STORE_TYPE_GOOGLE_PLAY.getNumber());
        assertEquals(5, AdFormat.AD_FORMAT_NATIVE.getNumber());
    }

    @Test
    public void unrecognizedHasNoNumber() {
        assertThrows(IllegalArgumentException.class, Capability.UNRECOGNIZED::getNumber);
        assertThrows(IllegalArgumentException.class, StoreType.UNRECOGNIZED::getNumber);
        assertThrows(IllegalArgumentException.class, AdFormat.UNRECOGNIZED::getNumber);
    }
}

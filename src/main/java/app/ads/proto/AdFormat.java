/*
 * Maps ad format names to protobuf enum numbers, with UNRECOGNIZED standing for numbers this enum
 * does not know.
 */
package app.ads.proto;

public enum AdFormat implements com.google.protobuf.Internal.EnumLite {
    AD_FORMAT_UNSPECIFIED(0),
    AD_FORMAT_INTERSTITIAL(1),
    AD_FORMAT_REWARDED(2),
    AD_FORMAT_BANNER(3),
    AD_FORMAT_MREC(4),
    AD_FORMAT_NATIVE(5),
    UNRECOGNIZED(-1);

    public final int number;

    AdFormat(int number) {
        this.number = number;
    }

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        // Only UNRECOGNIZED lacks a real number; it goes to v4.Checks.illegalArgument, which
        // throws.
        if (this != UNRECOGNIZED) {
            return this.number;
        }
        v4.Checks.illegalArgument("Can't get the number of an unknown enum value.");
        return 0;
    }
}

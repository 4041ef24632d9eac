/*
 * Failures that the protobuf messages raise for a runtime request they do not serve.
 */
package ads_mobile_sdk;

public final class AdsLog {
    private AdsLog() {
    }

    public static void unsupportedOperation() {
        throw new UnsupportedOperationException();
    }
}

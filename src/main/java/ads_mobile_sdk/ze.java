/*
 * String helpers.
 */
package ads_mobile_sdk;

public final class ze {
    private ze() {
    }

    public static String o(String first, String second, String third) {
        return first + second + third;
    }
}

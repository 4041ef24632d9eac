/*
 * Argument checks shared by the protobuf enums.
 */
package v4;

public final class Checks {
    private Checks() {
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}

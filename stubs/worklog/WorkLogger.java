/*
 * Stand-in for the logger of the app's background-work library, which no reachable registry
 * serves: it writes to android.util.Log.
 */
package worklog;

import android.util.Log;

public final class WorkLogger {
    private static final WorkLogger INSTANCE = new WorkLogger();

    public static String makeTag(String name) {
        return name;
    }

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public void debugFailure(String tag, String message, Throwable failure) {
        Log.d(tag, message, failure);
    }
}

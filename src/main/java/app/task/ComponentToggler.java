/*
 * Enables or disables one of the app's own components through the PackageManager and logs the
 * result at debug level, or logs the exception if the change fails.
 */
package app.task;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import worklog.WorkLogger;

public abstract class ComponentToggler {
    public static final String TAG = WorkLogger.makeTag("PackageManagerHelper");

    public static void setEnabled(Context context, Class klass, boolean enabled) {
        String msg = enabled ? "enabled" : "disabled";

        try {
            // DONT_KILL_APP keeps the change from stopping the app's process.
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, klass.getName()), enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            WorkLogger.get().debug(TAG, klass.getName() + " " + msg);
        } catch (Exception e) {
            WorkLogger.get().debugFailure(TAG, klass.getName() + " could not be " + msg, e);
        }
    }
}

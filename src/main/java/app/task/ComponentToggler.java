/*
 * Enables or disables one of the app's own components through the PackageManager and logs the
 * result at debug level, or logs the exception if the change fails.
 */
package app.task;

import ads_mobile_sdk.ze;

import android.content.ComponentName;
import android.content.Context;

import worklog.WorkLogger;

public abstract class ComponentToggler {
    public static final String TAG = WorkLogger.makeTag("PackageManagerHelper");

    public static void setEnabled(Context context, Class klass, boolean enabled) {
        String msg = enabled ? "enabled" : "disabled";

        try {
            // State 1 means enabled and 2 disabled; flag 1 is DONT_KILL_APP, so the change does
            // not stop the app's process.
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, klass.getName()), enabled ? 1 : 2, 1);
            WorkLogger logger = WorkLogger.get();
            String tag = TAG;
            StringBuilder sb = new StringBuilder();
            sb.append(klass.getName());
            sb.append(" ");
            sb.append(msg);
            logger.debug(tag, sb.toString());
        } catch (Exception e) {
            WorkLogger logger = WorkLogger.get();
            String tag = TAG;
            String failure = ze.o(klass.getName(), " could not be ", msg);
            logger.debugFailure(tag, failure, e);
        }
    }
}

/*
 * Checks that ComponentToggler.setEnabled sets a component's enabled state through the
 * PackageManager and writes one debug log line per call under ComponentToggler.TAG. It also checks
 * that a failure to reach the PackageManager is logged with its cause instead of escaping to the
 * caller. Log lines are read back from Robolectric's ShadowLog by tag.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ComponentTogglerTest {
    @Test
    public void setEnabledChangesTheComponentStateAndLogsIt() {
        Context context = RuntimeEnvironment.getApplication();
        ComponentName component = new ComponentName(context, Activity.class.getName());

        // The component is named by the class's full name, and the state is checked through the
        // same PackageManager right after each call.
        ComponentToggler.setEnabled(context, Activity.class, false);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                context.getPackageManager().getComponentEnabledSetting(component));
        ComponentToggler.setEnabled(context, Activity.class, true);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                context.getPackageManager().getComponentEnabledSetting(component));

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(ComponentToggler.TAG);
        // Two calls give exactly two lines, each the class name followed by the new state.
        assertEquals(2, logs.size());
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals("android.app.Activity disabled", logs.get(0).msg);
        assertEquals("android.app.Activity enabled", logs.get(1).msg);
    }

    @Test
    public void aFailedChangeIsLoggedWithItsCause() {
        RuntimeException failure = new RuntimeException("no package manager");
        // The wrapper throws from getPackageManager, so setEnabled fails before it changes any
        // state.
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public PackageManager getPackageManager() {
                throw failure;
            }
        };

        // Returning normally here shows the failure is caught inside setEnabled.
        ComponentToggler.setEnabled(context, Activity.class, true);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(ComponentToggler.TAG);
        assertEquals(1, logs.size());
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals("android.app.Activity could not be enabled", logs.get(0).msg);
        // The logged throwable is the same instance that was thrown, not a wrapper around it.
        assertSame(failure, logs.get(0).throwable);
    }
}

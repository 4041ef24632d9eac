/*
 * Turns foreground changes into starting and stopping periodic update schedulers. Three lazily
 * created instances share this class, each with its own mode. The primary uses 0 and drives
 * t5.UpdateScheduler, the tertiary uses 1 and drives ViewUpdateScheduler, and the secondary uses 2
 * and drives d6.RefreshScheduler. On true the scheduler starts; on false the scheduled task is
 * removed and the scheduler's handler cleared, which lets the next true start it again.
 */
package app.lifecycle;

import ads_mobile_sdk.AppStateObserver;
import ads_mobile_sdk.CallbackSource;
import ads_mobile_sdk.ScriptHelper;
import ads_mobile_sdk.ViewUpdateScheduler;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

import games.internal.CallbackHolder;

public final class LifecycleListenerAdapter implements AppStateObserver, AppStateListener, z5.ForegroundListener {
    public static LifecycleListenerAdapter fallbackInstance;
    public static LifecycleListenerAdapter primaryInstance;
    public static LifecycleListenerAdapter secondaryInstance;
    public ContentObserver observer;
    public float value;
    public Object target;

    /**
     * Created on the first call and reused afterwards; the other two getters work the same way.
     */
    public static LifecycleListenerAdapter getPrimaryInstance() {
        if (primaryInstance == null) {
            CallbackHolder callbackHolder = new CallbackHolder(21);
            CallbackHolder owner = new CallbackHolder(22);
            primaryInstance = new LifecycleListenerAdapter(owner, 0, callbackHolder);
        }
        return primaryInstance;
    }

    public static LifecycleListenerAdapter getSecondaryInstance() {
        if (secondaryInstance == null) {
            s0.CallbackTask callbackTask = new s0.CallbackTask(19);
            s0.CallbackTask owner = new s0.CallbackTask(20);
            secondaryInstance = new LifecycleListenerAdapter(owner, 2, callbackTask);
        }
        return secondaryInstance;
    }

    /**
     * Only mode and callback are kept, and mode alone selects the scheduler in
     * onForegroundChanged.
     */
    public LifecycleListenerAdapter(Object obj, int i, Object obj2) {
        this.mode = i;
        this.value = 0.0f;
        this.callback = obj2;
    }

    /**
     * Stored in fallbackInstance and uses mode 1.
     */
    public static LifecycleListenerAdapter getTertiaryInstance() {
        if (fallbackInstance == null) {
            ScriptHelper scriptHelper = new ScriptHelper(24);
            CallbackSource owner = new CallbackSource(7);
            fallbackInstance = new LifecycleListenerAdapter(owner, 1, scriptHelper);
        }
        return fallbackInstance;
    }

    @Override
    public final void onForegroundChanged(boolean z) {
        switch (this.mode) {
            case 0:
                if (z) {
                    t5.UpdateScheduler.start();
                } else {
                    Handler handler = t5.UpdateScheduler.handler;
                    if (handler != null) {
                        handler.removeCallbacks(t5.UpdateScheduler.updateTask);
                        t5.UpdateScheduler.handler = null;
                    }
                }
                return;
            case 1:
                if (z) {
                    // A non-null handler means the tasks are already scheduled, so a second
                    // foreground report does not schedule them twice.
                    if (ViewUpdateScheduler.handler == null) {
                        // run once right away, then schedule the follow-up task after 200 ms
                        (ViewUpdateScheduler.handler = new Handler(Looper.getMainLooper())).post(ViewUpdateScheduler.initialTask);
                        ViewUpdateScheduler.handler.postDelayed(ViewUpdateScheduler.repeatingTask, 200L);
                    }
                } else {
                    // Only repeatingTask is removed; setting handler to null is what lets the next
                    // foreground report schedule the tasks again.
                    Handler handler = ViewUpdateScheduler.handler;
                    if (handler != null) {
                        handler.removeCallbacks(ViewUpdateScheduler.repeatingTask);
                        ViewUpdateScheduler.handler = null;
                    }
                }
                return;
            // Mode 2, and any other value, goes to d6.RefreshScheduler.
            default:
                if (z) {
                    d6.RefreshScheduler.start();
                } else {
                    Handler handler = d6.RefreshScheduler.handler;
                    if (handler != null) {
                        handler.removeCallbacks(d6.RefreshScheduler.updateTask);
                        d6.RefreshScheduler.handler = null;
                    }
                }
                return;
        }
    }

    /**
     * Set once in the constructor to 0, 1 or 2 by the three getters.
     */
    public final int mode;
    public final Object callback;
}

/*
 * Tracks whether the app is in the foreground from activity start and stop callbacks and reports
 * each change to a listener chosen by mode. The mode is fixed at construction. It picks the type
 * the listener is cast to (AppStateListener for 0, AppStateObserver for 1, z5.ForegroundListener
 * otherwise) and the hook that runs first. started holds the last known state: a start sets it
 * true at once, while a stop recomputes it from process importance and window focus. Subclasses
 * override hasFocusedWindow, isWindowFocused, notifyForegroundState or onStateChanged, which here
 * do nothing or return false.
 */
package app.lifecycle;

import ads_mobile_sdk.AppStateObserver;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

public class ActivityStateTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * This flag only gates notifications. started keeps updating while it is false, so setting it
     * true later does not replay a change that was missed.
     */
    public boolean enabled;
    /**
     * Must hold the type that matches mode, or the cast in the start or stop callback throws
     * ClassCastException; null means no listener is called.
     */
    public Object listener;
    public final int mode;
    /**
     * The last reported foreground state; it stays false until the first activity start.
     */
    public boolean started;

    private void onHiddenChanged(boolean hidden) {
    }

    private void onVisibleChanged(boolean visible) {
    }

    private final void onActivityCreated$ads_mobile_sdk$no(Activity activity, Bundle bundle) {
    }

    private final void onActivityDestroyed$ads_mobile_sdk$no(Activity activity) {
    }

    private final void onActivityPaused$ads_mobile_sdk$no(Activity activity) {
    }

    private final void onActivityResumed$ads_mobile_sdk$no(Activity activity) {
    }

    private final void onActivitySaveInstanceState$ads_mobile_sdk$no(Activity activity, Bundle bundle) {
    }

    /**
     * Both branches return false, so a stop relies on process importance alone unless a subclass
     * such as WebViewFocusNotifier overrides this.
     */
    public boolean hasFocusedWindow() {
        switch (this.mode) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    public boolean isWindowFocused() {
        return false;
    }

    public void onStateChanged(boolean active) {
    }

    private final void onCreateHook(Activity activity, Bundle bundle) {
    }

    private final void onDestroyHook(Activity activity) {
    }

    private final void onNewIntentHook(Activity activity, Bundle bundle) {
    }

    private final void onPauseHook(Activity activity) {
    }

    private final void onResumeHook(Activity activity) {
    }

    private final void onRestoreHook(Activity activity, Bundle bundle) {
    }

    private final void onSaveHook(Activity activity) {
    }

    private final void onSaveStateHook(Activity activity, Bundle bundle) {
    }

    private final void onStartHook(Activity activity) {
    }

    private final void onStopHook(Activity activity) {
    }

    /**
     * Used by mode 1 on stop. isWindowFocused lets a subclass keep the app in the foreground when the
     * process is not.
     */
    public boolean isInForeground() {
        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(runningAppProcessInfo);
        return runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || isWindowFocused();
    }

    public void notifyForegroundState(boolean foreground) {
        switch (this.mode) {
        }
    }

    public ActivityStateTracker(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        switch (this.mode) {
            case 0:
                // A start while already in the foreground is ignored, so moving between activities
                // does not notify again.
                if (!this.started) {
                    this.started = true;
                    if (this.enabled) {
                        // The hook runs before the listener; for WebViewFocusNotifier this means
                        // setState reaches the web views first.
                        notifyForegroundState(true);
                        AppStateListener appStateListener = (AppStateListener) this.listener;
                        if (appStateListener != null) {
                            appStateListener.onForegroundChanged(true);
                        }
                    }
                }
                return;
            case 1:
                if (!this.started) {
                    this.started = true;
                    if (this.enabled) {
                        // Mode 1 uses onStateChanged as its hook instead of notifyForegroundState.
                        onStateChanged(true);
                        AppStateObserver appStateObserver = (AppStateObserver) this.listener;
                        if (appStateObserver != null) {
                            appStateObserver.onForegroundChanged(true);
                        }
                    }
                }
                return;
            default:
                if (!this.started) {
                    this.started = true;
                    if (this.enabled) {
                        notifyForegroundState(true);
                        z5.ForegroundListener foregroundListener = (z5.ForegroundListener) this.listener;
                        if (foregroundListener != null) {
                            foregroundListener.onForegroundChanged(true);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        switch (this.mode) {
            case 0: {
                ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
                ActivityManager.getMyMemoryState(runningAppProcessInfo);
                // The state is recomputed rather than set to false. When one activity replaces
                // another, the old one's stop arrives after the new one's start; the process is
                // still in the foreground then, so nothing is reported.
                boolean foreground = runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || hasFocusedWindow();
                // Only a real change is reported. For example, with started true and a foreground
                // importance, foreground is true and no callback runs. Any other importance with no
                // focused window flips started to false and reports false.
                if (this.started != foreground) {
                    this.started = foreground;
                    if (this.enabled) {
                        notifyForegroundState(foreground);
                        AppStateListener appStateListener = (AppStateListener) this.listener;
                        if (appStateListener != null) {
                            appStateListener.onForegroundChanged(foreground);
                        }
                    }
                }
                return;
            }
            case 1: {
                // Mode 1 reads the state through isInForeground, so it depends on isWindowFocused
                // here, not on hasFocusedWindow.
                boolean isInForeground = isInForeground();
                if (this.started != isInForeground) {
                    this.started = isInForeground;
                    if (this.enabled) {
                        onStateChanged(isInForeground);
                        AppStateObserver appStateObserver = (AppStateObserver) this.listener;
                        if (appStateObserver != null) {
                            appStateObserver.onForegroundChanged(isInForeground);
                        }
                    }
                }
                return;
            }
            default: {
                ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
                ActivityManager.getMyMemoryState(runningAppProcessInfo);
                // The same rule as mode 0, reported to a z5.ForegroundListener.
                boolean foreground = runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || hasFocusedWindow();
                if (this.started != foreground) {
                    this.started = foreground;
                    if (this.enabled) {
                        notifyForegroundState(foreground);
                        z5.ForegroundListener foregroundListener = (z5.ForegroundListener) this.listener;
                        if (foregroundListener != null) {
                            foregroundListener.onForegroundChanged(foreground);
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }
}

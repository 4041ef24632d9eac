/*
 * Hears foreground changes from a mode-1 ActivityStateTracker.
 */
package ads_mobile_sdk;

public interface AppStateObserver {
    void onForegroundChanged(boolean foreground);
}

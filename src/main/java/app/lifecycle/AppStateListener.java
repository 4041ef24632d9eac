/*
 * Hears foreground changes from a mode-0 ActivityStateTracker.
 */
package app.lifecycle;

public interface AppStateListener {
    void onForegroundChanged(boolean foreground);
}

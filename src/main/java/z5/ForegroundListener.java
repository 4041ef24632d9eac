/*
 * Hears foreground changes from an ActivityStateTracker of any mode other than 0 and 1.
 */
package z5;

public interface ForegroundListener {
    void onForegroundChanged(boolean foreground);
}

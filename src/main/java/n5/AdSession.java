/*
 * One ad session: the bridge to its web view and a weak reference to the ad's view.
 */
package n5;

import android.view.View;

import java.lang.ref.WeakReference;

public final class AdSession {
    public final b6.SessionBridge bridge;
    public final WeakReference<View> viewReference;

    public AdSession(b6.SessionBridge bridge, View view) {
        this.bridge = bridge;
        this.viewReference = new WeakReference<>(view);
    }
}

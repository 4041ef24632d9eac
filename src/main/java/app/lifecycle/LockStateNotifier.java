/*
 * Tells every ad web view whether the device is locked, but only when the lock state changes. The
 * shared INSTANCE starts with locked and screenOn both false, so the stored state starts as
 * unlocked.
 */
package app.lifecycle;

import java.lang.ref.WeakReference;
import java.util.Collections;

public final class LockStateNotifier {
    public static final LockStateNotifier INSTANCE;
    public boolean locked;
    public boolean screenOn;
    public WeakReference viewReference;

    public final void notifyLockState(boolean locked, boolean screenOn) {
        // Either flag being true means locked.
        boolean nowLocked = screenOn || locked;
        boolean wasLocked = this.locked || this.screenOn;
        // The stored state is locked or screenOn. For example, with both false and a call where
        // locked is true, nowLocked is true and wasLocked is false, so each live web view gets
        // setDeviceLockState("locked"). A call that leaves the state as it was sends nothing.
        if (nowLocked != wasLocked) {
            for (n5.AdSession session : Collections.unmodifiableCollection(AdSessionRegistry.INSTANCE.sessions)) {
                b6.SessionBridge bridge = session.bridge;
                if (bridge.webViewReference.get() != null) {
                    WebViewBridge.INSTANCE.callJs(bridge.getWebView(), "setDeviceLockState", nowLocked ? "locked" : "unlocked");
                }
            }
        }
        this.locked = locked;
        this.screenOn = screenOn;
    }

    static {
        LockStateNotifier lockStateNotifier = new LockStateNotifier();
        lockStateNotifier.locked = false;
        lockStateNotifier.screenOn = false;
        INSTANCE = lockStateNotifier;
    }
}

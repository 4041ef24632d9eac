/*
 * Tells every ad web view whether the device is locked, but only when the lock state changes. The
 * shared INSTANCE starts with locked and screenOn both false, so the stored state starts as
 * unlocked.
 */
package app.lifecycle;

import ads_mobile_sdk.ViewReference;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;

public final class LockStateNotifier {
    public static final LockStateNotifier INSTANCE;
    public boolean locked;
    public boolean screenOn;
    public WeakReference viewReference;

    public final void notifyLockState(boolean z, boolean z2) {
        boolean z3;
        // Either flag being true means locked.
        if (z2 || z) {
            z3 = true;
        } else {
            z3 = false;
        }
        boolean z4 = this.screenOn;
        if (this.locked || z4) {
            z4 = true;
        }
        // The stored state is locked or screenOn. For example, with both false and a call where z
        // is true, z3 is true and z4 is false, so each live web view gets
        // setDeviceLockState("locked"). A call that leaves the state as it was sends nothing.
        if (z3 != z4) {
            for (Iterator iterator = Collections.unmodifiableCollection(AdSessionRegistry.INSTANCE.sessions).iterator(); iterator.hasNext();) {
                n5.AdSession session = (n5.AdSession) iterator.next();
                b6.SessionBridge bridge = session.bridge;
                boolean z5 = false;
                if (z2 || z) {
                    z5 = true;
                }
                if (((ViewReference) bridge.webViewReference).get() != null) {
                    String str = z5 ? "locked" : "unlocked";
                    WebViewBridge.INSTANCE.callJs(bridge.getWebView(), "setDeviceLockState", str);
                }
            }
        }
        this.locked = z;
        this.screenOn = z2;
    }

    static {
        LockStateNotifier lockStateNotifier = new LockStateNotifier();
        lockStateNotifier.locked = false;
        lockStateNotifier.screenOn = false;
        INSTANCE = lockStateNotifier;
    }
}

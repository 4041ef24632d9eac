/*
 * A mode-0 tracker that sends foreground changes to ad web views and answers the focus check run
 * when an activity stops. notifyForegroundState walks all registered sessions, while
 * hasFocusedWindow walks only the active ones.
 */
package app.lifecycle;

import ads_mobile_sdk.ViewReference;

import android.view.View;

import java.util.Collections;
import java.util.Iterator;

public final class WebViewFocusNotifier extends ActivityStateTracker {
    public static final WebViewFocusNotifier INSTANCE = new WebViewFocusNotifier(0);

    @Override
    public final void notifyForegroundState(boolean active) {
        for (Iterator it = Collections.unmodifiableCollection(AdSessionRegistry.INSTANCE.sessions).iterator(); it.hasNext();) {
            n5.AdSession session = (n5.AdSession) it.next();
            b6.SessionBridge bridge = session.bridge;
            // Sessions whose web view reference has been cleared are skipped, so no script goes to
            // a missing view.
            if (((ViewReference) bridge.webViewReference).get() != null) {
                String str2 = active ? "foregrounded" : "backgrounded";
                WebViewBridge.INSTANCE.callJs(bridge.getWebView(), "setState", str2, bridge.sessionId);
            }
        }
    }

    @Override
    public final boolean hasFocusedWindow() {
        for (Iterator it = Collections.unmodifiableCollection(AdSessionRegistry.INSTANCE.activeSessions).iterator(); it.hasNext();) {
            n5.AdSession session = (n5.AdSession) it.next();
            View view2 = (View) session.viewReference.get();
            // If any one active session's view holds window focus, the app counts as foreground
            // even when the process importance says it is not.
            if (view2 != null && view2.hasWindowFocus()) {
                return true;
            }
        }
        return false;
    }

    public WebViewFocusNotifier(int i) {
        super(i);
    }
}

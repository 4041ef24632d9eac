/*
 * A mode-0 tracker that sends foreground changes to ad web views and answers the focus check run
 * when an activity stops. notifyForegroundState walks all registered sessions, while
 * hasFocusedWindow walks only the active ones.
 */
package app.lifecycle;

import android.view.View;

import java.util.Collections;

public final class WebViewFocusNotifier extends ActivityStateTracker {
    public static final WebViewFocusNotifier INSTANCE = new WebViewFocusNotifier(0);

    @Override
    public final void notifyForegroundState(boolean active) {
        for (n5.AdSession session : Collections.unmodifiableCollection(AdSessionRegistry.INSTANCE.sessions)) {
            b6.SessionBridge bridge = session.bridge;
            // Sessions whose web view reference has been cleared are skipped, so no script goes to
            // a missing view.
            if (bridge.webViewReference.get() != null) {
                WebViewBridge.INSTANCE.callJs(bridge.getWebView(), "setState", active ? "foregrounded" : "backgrounded", bridge.sessionId);
            }
        }
    }

    @Override
    public final boolean hasFocusedWindow() {
        for (n5.AdSession session : Collections.unmodifiableCollection(AdSessionRegistry.INSTANCE.activeSessions)) {
            View view = session.viewReference.get();
            // If any one active session's view holds window focus, the app counts as foreground
            // even when the process importance says it is not.
            if (view != null && view.hasWindowFocus()) {
                return true;
            }
        }
        return false;
    }

    public WebViewFocusNotifier(int mode) {
        super(mode);
    }
}

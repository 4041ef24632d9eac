/*
 * Connects an ad session to the web view that shows it, and keeps the last time the app came to
 * the foreground.
 */
package b6;

import ads_mobile_sdk.ViewReference;

import android.webkit.WebView;

import java.util.Date;

public final class SessionBridge {
    public final ViewReference webViewReference;
    public final String sessionId;
    public Date lastActivity;

    public SessionBridge(WebView webView, String sessionId) {
        this.webViewReference = new ViewReference(webView);
        this.sessionId = sessionId;
    }

    public final WebView getWebView() {
        return (WebView) webViewReference.get();
    }

    public final void setLastActivity(Date date) {
        this.lastActivity = date;
    }
}

/*
 * A Runnable that evaluates one script on a web view when posted to a handler; every kind goes to
 * WebViewBridge.evaluateScript, and WebViewBridge.callJs posts it with kind 0.
 */
package app.lifecycle;

import android.webkit.WebView;

public final class JsEvalTask implements Runnable {
    public final int kind;
    public final WebView view;
    public final String script;

    @Override
    public final void run() {
        WebViewBridge.evaluateScript(this.view, this.script);
    }

    public JsEvalTask(Object owner, WebView webView, String script, int kind) {
        this.kind = kind;
        this.view = webView;
        this.script = script;
    }
}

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
        // Every kind evaluates through WebViewBridge.evaluateScript.
        switch (this.kind) {
            case 0:
                WebViewBridge.evaluateScript(this.view, this.script);
                return;
            case 1:
                WebViewBridge.evaluateScript(this.view, this.script);
                return;
            default:
                WebViewBridge.evaluateScript(this.view, this.script);
                return;
        }
    }

    public JsEvalTask(Object obj, WebView webView, String str, int i) {
        this.kind = i;
        this.view = webView;
        this.script = str;
    }
}

/*
 * A Runnable that evaluates one script on a web view when posted to a handler; kind picks the
 * evaluator, and WebViewBridge.callJs posts it with kind 0.
 */
package app.lifecycle;

import ads_mobile_sdk.ScriptHelper;

import android.webkit.WebView;

public final class JsEvalTask implements Runnable {
    public final int kind;
    public final WebView view;
    public final String script;

    @Override
    public final void run() {
        // Any kind other than 0 or 1 goes to z5.JsExecutor.
        switch (this.kind) {
            case 0:
                WebViewBridge.evaluateScript(this.view, this.script);
                return;
            case 1:
                ScriptHelper.evaluateScript(this.view, this.script);
                return;
            default:
                z5.JsExecutor.evaluateScript(this.view, this.script);
                return;
        }
    }

    public JsEvalTask(Object obj, WebView webView, String str, int i) {
        this.kind = i;
        this.view = webView;
        this.script = str;
    }
}

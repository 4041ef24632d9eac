/*
 * Builds calls into a page's omidBridge object and runs them on the web view's own thread. callJs
 * formats the call and either evaluates it directly or posts a JsEvalTask, and both paths end in
 * evaluateScript.
 */
package app.lifecycle;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

public final class WebViewBridge {
    public static final WebViewBridge INSTANCE = new WebViewBridge();

    public static void evaluateScript(WebView webView, String script) {
        // A null view or an empty script is ignored without any error.
        if (webView != null && !TextUtils.isEmpty(script)) {
            try {
                try {
                    webView.evaluateJavascript(script, null);
                } catch (IllegalStateException unused) {
                    webView.loadUrl("javascript: " + script);
                }
            } catch (Exception unused2) {
            }
        }
    }

    public final void callJs(WebView webView, String method, Object... args) {
        if (webView != null) {
            StringBuilder sb = new StringBuilder(128);
            // The guard makes the call do nothing on pages without omidBridge. For example,
            // callJs(v, "setState", "foregrounded", "s1") produces
            // if(window.omidBridge!==undefined){omidBridge.setState("foregrounded","s1")}.
            sb.append("if(window.omidBridge!==undefined){omidBridge.");
            sb.append(method);
            sb.append("(");
            if (args.length > 0) {
                for (Object arg : args) {
                    if (arg == null) {
                        sb.append("null");
                    } else if (arg instanceof String) {
                        // JSON objects are passed through as-is, other strings are quoted
                        String text = arg.toString();
                        if (!text.startsWith("{")) {
                            sb.append('\"');
                            sb.append(text);
                            sb.append('\"');
                        } else {
                            sb.append(text);
                        }
                    } else {
                        // Other values use toString, so numbers and booleans appear as JavaScript
                        // literals.
                        sb.append(arg);
                    }
                    sb.append(",");
                }
                // Drops the comma after the last argument. This is skipped when there are no
                // arguments, so the opening parenthesis is kept.
                sb.setLength(sb.length() - 1);
            }
            sb.append(")}");
            String script = sb.toString();
            Handler handler = webView.getHandler();
            // getHandler can be null when the view is not attached, so the main thread's looper is
            // used then.
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            // Runs inline when already on the view's thread and otherwise posts, so the web view
            // is touched only from that thread.
            if (Looper.myLooper() == handler.getLooper()) {
                evaluateScript(webView, script);
            } else {
                handler.post(new JsEvalTask(this, webView, script, 0));
            }
        }
    }
}

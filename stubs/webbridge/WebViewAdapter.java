// Stand-in for the Taboola SDK's WebView adapter, which no served package holds: runs JavaScript in its WebView
// and lets go of it on clear().
package webbridge;

import android.webkit.WebView;

public class WebViewAdapter {

    private WebView webView;

    public WebViewAdapter(WebView webView) {
        this.webView = webView;
    }

    public void evaluate(String script) {
        if (webView != null) {
            webView.evaluateJavascript(script, null);
        }
    }

    public void clear() {
        webView = null;
    }
}

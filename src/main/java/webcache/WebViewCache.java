/*
 * Wraps a WebView that the caller supplies in the shared adapter, turning JavaScript on first if
 * it is off; a null WebView skips the settings change but is still wrapped.
 */
package webcache;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import webbridge.WebViewAdapter;

public class WebViewCache extends BaseWebCache {
    @SuppressLint("SetJavaScriptEnabled")
    public WebViewCache(WebView webView) {
        if (webView != null && !webView.getSettings().getJavaScriptEnabled()) {
            webView.getSettings().setJavaScriptEnabled(true);
        }

        this.adapter = new WebViewAdapter(webView);
    }
}

/*
 * Keeps a hidden JavaScript WebView alive for page requests and then disposes of it after a delay.
 * start creates the WebView, wraps it in the shared adapter, runs the script through a javascript:
 * URL and records the start time. respond turns a request's handlers into a JSON object and
 * publishes it. release clears the adapter, posts a delayed destroy of the WebView on the calling
 * thread's Looper and drops the field, so a new start is needed before reuse. Calling release
 * without a successful start uses the shortest delay.
 */
package webcache;

import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import core.AppContextHolder;
import json.JsonUtil;
import pages.PageEvent;
import pages.PageHandler;
import pages.PageRequest;
import webbridge.WebViewAdapter;

public class ScriptWebViewCache extends BaseWebCache {
    public final Map<String, PageHandler> callbacks;
    public final String script;
    public Long startTime = null;
    public WebView webView;

    public ScriptWebViewCache(Map<String, PageHandler> callbacks, String script) {
        this.callbacks = callbacks;
        this.script = script;
    }

    @Override
    public void start() {
        webView = new WebView(AppContextHolder.getInstance().context);
        webView.getSettings().setJavaScriptEnabled(true);
        this.adapter = new WebViewAdapter(webView);

        // A null or empty script skips loading, but the WebView and adapter are still set up.
        if (this.webView != null && !TextUtils.isEmpty(this.script)) {
            webView.loadUrl("javascript: " + this.script);
        }

        Iterator<String> iterator = callbacks.keySet().iterator();
        if (iterator.hasNext()) {
            String eventName = iterator.next();
            Objects.requireNonNull(callbacks.get(eventName));
            // A non-empty callback map fails with a NullPointerException
            throw new NullPointerException();
        }

        // Reached only when callbacks is empty, so only then does release have a start time to
        // measure from.
        startTime = System.nanoTime();
    }

    @Override
    public void respond(PageEvent event, PageRequest request) {
        JSONObject response = new JSONObject();
        // Each handler is written into the JSON under its own key before the response is published
        // for this event.
        for (String key : Collections.unmodifiableMap(request.handlers).keySet()) {
            JsonUtil.putHandler(response, key, request.handlers.get(key));
        }

        publishResponse(event, request, response);
    }

    @Override
    public void release() {
        adapter.clear();

        // Destroy about 4 s after start, but no sooner than 2 s from now
        long startupDuration =  4000L - (startTime == null ? 4000L : TimeUnit.MILLISECONDS.convert(System.nanoTime() - startTime, TimeUnit.NANOSECONDS));
        // For example, a start 1500 ms ago gives 2500 ms, a start 3000 ms ago gives 1000 ms raised
        // to 2000 ms, and a missing start time gives 0 ms raised to 2000 ms.
        if (startupDuration < 2000L) {
            startupDuration = 2000L;
        }

        // new Handler() binds to the calling thread's Looper, so release must run on a thread that
        // has one.
        new Handler().postDelayed(new DestroyWebViewRunnable(this.webView), startupDuration);

        // The runnable keeps its own reference until it destroys the WebView; clearing the field
        // stops this cache from using it after release.
        webView = null;
    }

    private static class DestroyWebViewRunnable implements Runnable {
        private final WebView webView;

        private DestroyWebViewRunnable(WebView webView) {
            this.webView = webView;
        }

        @Override
        public void run() {
            webView.destroy();
        }
    }
}

// Stand-in for the base class of the Taboola SDK's web caches, which no served package holds: a cache starts,
// answers page requests through its WebView adapter and is released.
package webcache;

import org.json.JSONObject;

import pages.PageEvent;
import pages.PageRequest;
import webbridge.WebViewAdapter;

public abstract class BaseWebCache {

    public WebViewAdapter adapter;

    public void start() {
    }

    public void respond(PageEvent event, PageRequest request) {
    }

    public void release() {
        adapter.clear();
    }

    /** Calls the event's JavaScript function with the response. */
    public void publishResponse(PageEvent event, PageRequest request, JSONObject response) {
        adapter.evaluate(event.name + "(" + response + ")");
    }
}

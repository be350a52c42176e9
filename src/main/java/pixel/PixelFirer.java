/*
 * Sends one HTTP GET per URL in a list and reports each URL to a monitor when its request
 * completes or fails.
 */
package pixel;

import android.os.Handler;
import android.text.TextUtils;

import com.taboola.lightnetwork.protocols.http.HttpError;
import com.taboola.lightnetwork.protocols.http.HttpManager;
import com.taboola.lightnetwork.protocols.http.HttpResponse;

import java.util.List;

import utils.LogUtil;
import monitor.MonitorHelper;

public class PixelFirer {
    public static final int DEFAULT_FLAG = 0;
    public HttpManager httpManager;

    /**
     * httpManager must be set before calling. A null list does nothing, and null or empty URLs are
     * skipped.
     */
    public void firePixels(Handler handler, final MonitorHelper monitor,
            List<String> urls, final String name) {

        if (urls != null) {
            for (final String url : urls) {
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                httpManager.get(url, new HttpManager.NetworkResponse() {
                    @Override
                    public void onResponse(HttpResponse response) {
                        // Only the success path logs, tagging the entry with the given name.
                        monitor.markFired(handler, url);
                        LogUtil.debug("a", name + " Pixel fired on: " + url);
                    }

                    @Override
                    public void onError(HttpError error) {
                        // A failed request is marked fired just as a successful one is, so the
                        // monitor hears of every URL sent either way.
                        monitor.markFired(handler, url);
                    }
                });
            }

        }

    }

}

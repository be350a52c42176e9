/*
 * Network response callback that only writes a debug log line for either outcome. The queue passed
 * to the constructor is not stored, so this listener holds no state and can be discarded after
 * use.
 */
package integration;

import com.taboola.android.a_2;
import com.taboola.lightnetwork.protocols.http.HttpError;
import com.taboola.lightnetwork.protocols.http.HttpManager;
import com.taboola.lightnetwork.protocols.http.HttpResponse;

import utils.LogUtil;

public class FetchTimeoutListener implements HttpManager.NetworkResponse {

    public FetchTimeoutListener(a_2 fetchQueue) {
    }

    @Override
    public void onError(HttpError error) {
        LogUtil.debug("a", "TBLClassicFetchQueue | reportTimeoutToKusto() | Fetch timed out, response: " + error);
    }

    @Override
    public void onResponse(HttpResponse response) {
        LogUtil.debug("a", "TBLClassicFetchQueue | reportTimeoutToKusto() | Fetch timed out, response: " + response);
    }
}

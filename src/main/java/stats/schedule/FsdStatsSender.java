/*
 * Runnable that sends a JSON array of events through the manager's stats handler. Depending on the
 * response, it either logs a failure or stores an empty set. Each run writes the handler into
 * manager.d before sending, so that field of the shared manager changes on every run.
 */
package stats.schedule;

import android.text.TextUtils;

import com.taboola.android.global_components.fsd.a_2;
import com.taboola.lightnetwork.protocols.http.HttpError;
import com.taboola.lightnetwork.protocols.http.HttpManager;
import com.taboola.lightnetwork.protocols.http.HttpResponse;

import java.util.HashSet;

import org.json.JSONArray;

import core.AppContextHolder;
import utils.LogUtil;
import utils.PrefsHelper;

/**
 * Sends the FSD JSON array to Kibana; on success an empty set is stored.
 */
public class FsdStatsSender implements Runnable {

    public final a_2 manager;
    public final JSONArray events;

    public FsdStatsSender(a_2 manager, JSONArray events) {
        this.manager = manager;
        this.events = events;
    }

    @Override
    public void run() {
        LogUtil.debug("a", "sendJsonArrayToKibana: " + events.toString());
        manager.d = manager.a.getKibanaHandler();
        manager.d.sendFsdEvents(events, new HttpManager.NetworkResponse() {
            @Override
            public void onError(HttpError error) {
                LogUtil.error("a", "Failed to send stats to Kibana: " +
                        (TextUtils.isEmpty(error.mMessage) ? "" : error.mMessage));
            }

            @Override
            public void onResponse(HttpResponse response) {
                try {
                    // Only a response message containing "error bad json" counts as a failure. Any
                    // other response, whatever its status, leads to the empty set being stored.
                    if (response.mMessage.contains("error bad json")) {
                        LogUtil.debug("a", "Failed to send stats to Kibana");
                    } else {
                        PrefsHelper.putSet(AppContextHolder.getInstance().context,
                                new HashSet<>(0));
                    }
                } catch (Exception e) {
                    // A null message throws inside the try and is only logged, and the stored set
                    // is left unchanged.
                    LogUtil.logException("a", e.getMessage(), e);
                }
            }
        });
    }
}

// Stand-in for the Taboola SDK's network manager, which no registry serves. Its Kibana handler sends FSD stats to
// Taboola's stats server, which is not rebuilt, so every send answers an error.
package com.taboola.android.global_components.network;

import android.content.Context;

import com.taboola.lightnetwork.protocols.http.HttpError;
import com.taboola.lightnetwork.protocols.http.HttpManager;

import org.json.JSONArray;

public class TBLNetworkManager {

    public TBLNetworkManager(Context context) {
    }

    public KibanaHandler getKibanaHandler() {
        return new KibanaHandler();
    }

    public static class KibanaHandler {
        public void sendFsdEvents(JSONArray events, HttpManager.NetworkResponse response) {
            response.onError(new HttpError(-1, "No stats server"));
        }
    }
}

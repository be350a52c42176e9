// Stand-in for the Taboola SDK's small HTTP client (lightnetwork), which no registry serves: get() requests the
// URL on a background thread and answers the callback with the response or the error.
package com.taboola.lightnetwork.protocols.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpManager {

    public interface NetworkResponse {
        void onResponse(HttpResponse response);

        void onError(HttpError error);
    }

    public void get(String url, NetworkResponse callback) {
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                int code = connection.getResponseCode();
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if (in != null) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                    in.close();
                }
                if (code < 400) {
                    callback.onResponse(new HttpResponse(code, body.toString("UTF-8")));
                } else {
                    callback.onError(new HttpError(code, body.toString("UTF-8")));
                }
            } catch (Exception e) {
                callback.onError(new HttpError(-1, String.valueOf(e.getMessage())));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }).start();
    }
}

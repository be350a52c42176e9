// Stand-in for the Taboola SDK's JSON helper, which no served package holds: puts a handler under its name.
package json;

import org.json.JSONException;
import org.json.JSONObject;

import pages.PageHandler;

public final class JsonUtil {

    public static void putHandler(JSONObject json, String name, PageHandler handler) {
        try {
            json.put(name, String.valueOf(handler));
        } catch (JSONException e) {
            utils.LogUtil.error("JsonUtil", e.getMessage());
        }
    }
}

// Stand-in for the Taboola SDK's JSON-to-map helper, which no served package holds: turns a flat JSON object into a
// map of its values as strings; null or malformed text gives an empty map.
package utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public final class JsonMapParser {

    public static HashMap<String, String> toMap(String json) {
        HashMap<String, String> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.getString(key));
            }
        } catch (JSONException e) {
            LogUtil.error("JsonMapParser", "Invalid JSON: " + e.getMessage());
        }
        return map;
    }
}

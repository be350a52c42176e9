// Stand-in for the Taboola SDK's JSON mapper settings: callbacks run on each object of a class once it is read.
package nc;

import org.json.JSONObject;

import java.util.Map;

public class JsonMapperConfig {

    public interface ObjectCallback {
        void onDeserialized(JSONObject json, Object target);
    }

    public Map<Class<?>, ObjectCallback> callbacks;
}

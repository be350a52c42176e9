// Stand-in for the Taboola SDK's JSON mapper, which no served package holds; it hands on to Gson. Fields are read
// from the key that @JsonKey names; with exposedOnly, fields without @JsonExpose are left alone. A callback set in
// config for a class runs on each object of that class once it is read, with the object's JSON.
package nc;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public class JsonMapper {

    public final JsonMapperConfig config = new JsonMapperConfig();
    private final Gson gson;

    public JsonMapper(boolean exposedOnly) {
        GsonBuilder builder = new GsonBuilder()
                .setFieldNamingStrategy(field -> {
                    JsonKey key = field.getAnnotation(JsonKey.class);
                    return key != null ? key.value() : field.getName();
                })
                .registerTypeAdapterFactory(new CallbackAdapterFactory());
        if (exposedOnly) {
            builder.setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes field) {
                    return field.getAnnotation(JsonExpose.class) == null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> type) {
                    return false;
                }
            });
        }
        gson = builder.create();
    }

    public Object fromJson(String json, Class<?> type) {
        return gson.fromJson(json, type);
    }

    private final class CallbackAdapterFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            if (JsonElement.class.isAssignableFrom(type.getRawType())) {
                return delegate;
            }
            TypeAdapter<JsonElement> trees = gson.getAdapter(JsonElement.class);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    JsonMapperConfig.ObjectCallback callback =
                            config.callbacks == null ? null : config.callbacks.get(type.getRawType());
                    if (callback == null) {
                        return delegate.read(in);
                    }
                    JsonElement tree = trees.read(in);
                    T target = delegate.fromJsonTree(tree);
                    try {
                        callback.onDeserialized(new JSONObject(tree.toString()), target);
                    } catch (JSONException e) {
                        throw new JsonParseException(e);
                    }
                    return target;
                }
            };
        }
    }
}

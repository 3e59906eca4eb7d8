package app.common;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * One shared Gson for turning beans into JSON text and back.
 */
public class JsonUtil {
    public static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJsonType(String json, TypeToken<T> typeToken) {
        return GSON.fromJson(json, typeToken.getType());
    }
}

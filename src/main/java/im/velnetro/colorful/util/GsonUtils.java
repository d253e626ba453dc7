/*
 * Holds one shared Gson with BooleanAdapter registered for Boolean and boolean, and wraps it in
 * conversion helpers that pass null straight through.
 */
package im.velnetro.colorful.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;

/**
 * Json字符串与Java对象的相互转换。
 */
public class GsonUtils {

    private static final TypeAdapter<Boolean> booleanAdapter = new BooleanAdapter();

    public static Gson gson = new GsonBuilder().registerTypeAdapter(Boolean.class, booleanAdapter)
            .registerTypeAdapter(boolean.class, booleanAdapter).create();


    public static <T> T fromJson(String jsonExpr, Class<T> clazz) {
        // A null string gives null without calling Gson.
        return jsonExpr == null ? null : gson.fromJson(jsonExpr, clazz);
    }

    public static String toJson(Object obj) {
        // Serializes by the object's runtime class, so subclass fields are included; null gives
        // null rather than the text "null".
        return obj == null ? null : gson.toJson(obj, obj.getClass());
    }

}

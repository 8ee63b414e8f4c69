/*
 * Wraps one shared Gson instance to turn JSON into beans or lists and to turn objects back into
 * JSON. Each method reports null input and any parse or mapping failure as null instead of
 * throwing. The list helpers parse into a JsonElement tree first, check its shape, and then map
 * each element through toList.
 */
package com.ixvera.commoncore.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson 解析工具，解析失败返回 null
 */
public class JSONUtils {

    /**
     * Gson instances are thread-safe, so one static instance serves all callers.
     */
    private static final Gson GSON = new Gson();

    public static <T> T jsonString2Bean(String json, Class<T> cls) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> jsonString2Beans(String json, Class<T> cls) {
        if (json == null) {
            return null;
        }
        try {
            // A top-level value that is not an array returns null, not an empty list.
            JsonElement element = JsonParser.parseString(json);
            if (!element.isJsonArray()) {
                return null;
            }
            // Example: "[{...},{...}]" becomes a list of two beans, and "[]" becomes an empty
            // list.
            return toList(element.getAsJsonArray(), cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static String toJsonString(Object object) {
        try {
            // For a null argument Gson produces the string "null", not a Java null.
            return GSON.toJson(object);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 取出 json 对象中 key 对应的数组
     */
    public static <T> List<T> parserArray(String json, String key, Class<T> cls) {
        if (json == null || key == null) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            if (!element.isJsonObject()) {
                return null;
            }
            JsonObject object = element.getAsJsonObject();
            // get returns null for a missing key. That case and a non-array value both give null.
            JsonElement array = object.get(key);
            if (array == null || !array.isJsonArray()) {
                return null;
            }
            return toList(array.getAsJsonArray(), cls);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Elements are mapped one by one, and a JSON null element becomes a null entry. A failure on
     * any single element propagates to the caller's catch, so the whole result becomes null.
     */
    private static <T> List<T> toList(JsonArray array, Class<T> cls) {
        List<T> list = new ArrayList<>();
        for (JsonElement item : array) {
            list.add(GSON.fromJson(item, cls));
        }
        return list;
    }
}

/*
 * Helpers for checking and reading JSON text. The Is* checks and the get* readers use org.json and
 * turn parse failures into false, fixed fallbacks or null. The parse* and toString methods hand
 * straight to fastjson, and nothing here catches its exceptions. getFromAssets reads an asset file
 * as UTF-8 text and returns an empty string on any failure.
 */
package com.bellevio.news.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * 判断是否是JSON数组
     */
    public static boolean IsJSONArray(String json) {
        // Null or empty input is rejected before parsing, and anything org.json cannot read as an
        // array, an object included, returns false.
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            new JSONArray(json);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断是否是JSON类型
     */
    public static boolean IsJSONObject(String json) {
        // Only a top-level object passes, so a JSON array string returns false; HttpUtils relies
        // on this to pick its format-error branch.
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            new JSONObject(json);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean getBoolean(String json, String key) {
        try {
            JSONObject object = new JSONObject(json);
            // optBoolean gives false for a missing or non-boolean key, and malformed JSON also
            // ends in false, so the result cannot tell these cases apart.
            return object.optBoolean(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取Asset文件
     */
    public static String getFromAssets(Context context, String name) {
        String result;
        try (InputStream stream = context.getResources().getAssets().open(name)) {
            // The buffer is sized from available() and filled with one read call, then decoded as
            // UTF-8. Any failure, such as a missing asset, yields an empty string.
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            result = new String(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    public static int getInt(String json, String key) {
        try {
            JSONObject object = new JSONObject(json);
            // A missing key gives optInt's 0, while malformed JSON gives -1, so the two failures
            // return different values.
            return object.optInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static String getJSONObject(String json, String key) {
        try {
            JSONObject object = new JSONObject(json);
            // optJSONObject returns null when the key is absent or not an object. The
            // NullPointerException from toString is caught below, so those cases and bad JSON all
            // return null.
            return object.optJSONObject(key).toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getString(String json, String key) {
        try {
            JSONObject object = new JSONObject(json);
            // optString yields an empty string for a missing key, the same value as the
            // malformed-JSON fallback below.
            return object.optString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static <T> List<T> parseArray(String array, Class<T> clazz) {
        return JSON.parseArray(array, clazz);
    }

    public static LinkedHashMap<String, Object> parseMap(String json) {
        // The anonymous TypeReference subclass keeps the generic map type at runtime, and
        // LinkedHashMap keeps the keys in document order.
        return JSON.parseObject(json, new TypeReference<LinkedHashMap<String, Object>>() {
        });
    }

    /**
     * 类名反序列化
     */
    public static <T> T parseObject(String json, Class<T> clazz) {
       // HttpUtils uses this to map reply bodies onto CommonResp and CommonArrayResp.
       return JSON.parseObject(json, clazz);
    }

    /**
     * json序列化
     */
    public static String toString(Object o) {
       return JSON.toJSONString(o);
    }

}

// Stand-in for the maker's JSON wrapper's JDJSONObject (com.jd.framework.json): a fastjson
// JSONObject with the org.json-style opt* readers the app calls; nested objects and arrays come
// back as JDJSONObject / JDJSONArray views over the same maps and lists.
package com.jd.framework.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;

import java.util.Map;

public class JDJSONObject extends JSONObject {

    public JDJSONObject() {
        super();
    }

    public JDJSONObject(Map<String, Object> map) {
        super(map);
    }

    /** Parses a JSON object text; null for null or empty text, as fastjson does. */
    public static JDJSONObject parseObject(String text) {
        return wrap(JSON.parseObject(text));
    }

    static JDJSONObject wrap(JSONObject object) {
        if (object == null || object instanceof JDJSONObject) {
            return (JDJSONObject) object;
        }
        return new JDJSONObject(object.getInnerMap());
    }

    @Override
    public JDJSONObject getJSONObject(String key) {
        return wrap(super.getJSONObject(key));
    }

    @Override
    public JDJSONArray getJSONArray(String key) {
        return JDJSONArray.wrap(super.getJSONArray(key));
    }

    /** The object under key, or null when it is missing or not an object. */
    public JDJSONObject optJSONObject(String key) {
        try {
            return getJSONObject(key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The array under key, or null when it is missing or not an array. */
    public JDJSONArray optJSONArray(String key) {
        try {
            return getJSONArray(key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String optString(String key) {
        return optString(key, "");
    }

    public String optString(String key, String defaultValue) {
        Object value = get(key);
        return value == null ? defaultValue : TypeUtils.castToString(value);
    }

    public boolean optBoolean(String key) {
        return optBoolean(key, false);
    }

    public boolean optBoolean(String key, boolean defaultValue) {
        try {
            Boolean value = getBoolean(key);
            return value == null ? defaultValue : value;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public int optInt(String key) {
        return optInt(key, 0);
    }

    public int optInt(String key, int defaultValue) {
        try {
            Integer value = getInteger(key);
            return value == null ? defaultValue : value;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}

/*
 * Wraps one Gson instance behind a lazily created singleton and adds a helper that parses text
 * into a JsonObject. The Gson instance reads and writes only fields marked with Gson's @Expose.
 */
package jd.cdyjy.inquire.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.lang.reflect.Type;

public class JsonUtils {
	private JsonUtils() {
		// mGson is static but is set here, so it stays null until getInstance has run once.
		mGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
	}

	public static JsonUtils getInstance() {
		if (sInstance == null) {
			synchronized (JsonUtils.class) {
				sInstance = new JsonUtils();
			}
		}
		return sInstance;
	}

	public <T> T fromJson(String json, Class<T> classOfT) {
		return mGson.fromJson(json, classOfT);
	}

	public <T> T fromJson(Reader json, Class<T> classOfT) {
		return mGson.fromJson(json, classOfT);
	}

	public <T> T fromJson(String json, Type type) {
		// Only this overload returns null for empty text or a null type instead of passing them to
		// Gson.
		if (TextUtils.isEmpty(json) || type == null) {
			return null;
		}
		return mGson.fromJson(json, type);
	}

	public <T> T fromJson(JsonElement json, Class<T> classOfT) {
		return mGson.fromJson(json, classOfT);
	}

	public <T> T fromJson(JsonElement json, Type type) {
		return mGson.fromJson(json, type);
	}

	public <T> T fromJson(Reader json, Type type) {
		return mGson.fromJson(json, type);
	}

	public String toJson(Object value) {
		return mGson.toJson(value);
	}

	/**
	 * getAsJsonObject throws when the parsed root is not a JSON object, such as an array.
	 */
	public JsonObject getEl(String jsonString) {
		JsonParser parser = new JsonParser();
		// parser.parse()返回Json元素
		JsonElement el = parser.parse(jsonString);
		// 把JsonElement对象转换成JsonObject
		JsonObject jsonObj = el.getAsJsonObject();
		return jsonObj;
	}

	public String toJson(Object value, Type type) {
		return mGson.toJson(value, type);
	}

	private static JsonUtils sInstance;

	private static Gson mGson;
}

/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.json;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A JSON object that keeps its keys in insertion order and compares by content. Parsing, quoting and
 * number text hand on to org.json.
 */
public class JSONObject {
	/** The JSON null value. */
	public static final Object NULL = org.json.JSONObject.NULL;

	private final Map<String, Object> map = new LinkedHashMap<String, Object>();

	public JSONObject() {
	}

	public JSONObject(String source) {
		Object value = parse(source);
		if (!(value instanceof JSONObject)) {
			throw new JSONException("A JSON object text must begin with '{'");
		}
		map.putAll(((JSONObject) value).map);
	}

	static Object parse(String source) {
		try {
			return wrap(new org.json.JSONTokener(source).nextValue());
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}

	/**
	 * Turns maps, collections, arrays and org.json values into this package's values.
	 */
	static Object wrap(Object value) {
		if (value instanceof org.json.JSONObject) {
			return wrap(((org.json.JSONObject) value).toMap());
		}
		if (value instanceof org.json.JSONArray) {
			return wrap(((org.json.JSONArray) value).toList());
		}
		if (value instanceof Map) {
			JSONObject object = new JSONObject();
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				object.put(String.valueOf(e.getKey()), e.getValue());
			}
			return object;
		}
		if (value instanceof Collection) {
			JSONArray array = new JSONArray();
			for (Object o : (Collection<?>) value) {
				array.put(o);
			}
			return array;
		}
		if (value != null && value.getClass().isArray()) {
			JSONArray array = new JSONArray();
			for (int i = 0; i < Array.getLength(value); i++) {
				array.put(Array.get(value, i));
			}
			return array;
		}
		return value == null ? NULL : value;
	}

	static String valueToString(Object value) {
		if (value instanceof String) {
			return org.json.JSONObject.quote((String) value);
		}
		if (value instanceof Number) {
			return org.json.JSONObject.numberToString((Number) value);
		}
		return String.valueOf(value);
	}

	public JSONObject put(String key, boolean value) {
		return put(key, Boolean.valueOf(value));
	}

	public JSONObject put(String key, int value) {
		return put(key, Integer.valueOf(value));
	}

	public JSONObject put(String key, long value) {
		return put(key, Long.valueOf(value));
	}

	public JSONObject put(String key, double value) {
		return put(key, Double.valueOf(value));
	}

	/**
	 * A null value removes the key.
	 */
	public JSONObject put(String key, Object value) {
		if (key == null) {
			throw new JSONException("Null key.");
		}
		if (value == null) {
			map.remove(key);
		} else {
			map.put(key, wrap(value));
		}
		return this;
	}

	public Object opt(String key) {
		return map.get(key);
	}

	public Set<String> keySet() {
		return map.keySet();
	}

	public String getString(String key) {
		Object value = map.get(key);
		if (!(value instanceof String)) {
			throw new JSONException("JSONObject[" + valueToString(key) + "] is not a string.");
		}
		return (String) value;
	}

	/**
	 * @return the array, or null when the key is absent or holds no array
	 */
	public JSONArray getJSONArray(String key) {
		Object value = map.get(key);
		return value instanceof JSONArray ? (JSONArray) value : null;
	}

	public JSONObject optJSONObject(String key) {
		Object value = map.get(key);
		return value instanceof JSONObject ? (JSONObject) value : null;
	}

	public String optString(String key) {
		return optString(key, "");
	}

	public String optString(String key, String defaultValue) {
		Object value = map.get(key);
		return value == null || value == NULL ? defaultValue : value.toString();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof JSONObject && map.equals(((JSONObject) o).map);
	}

	@Override
	public int hashCode() {
		return map.hashCode();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("{");
		for (Map.Entry<String, Object> e : map.entrySet()) {
			if (sb.length() > 1) {
				sb.append(',');
			}
			sb.append(valueToString(e.getKey())).append(':').append(valueToString(e.getValue()));
		}
		return sb.append('}').toString();
	}
}

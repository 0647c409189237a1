/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.json;

import java.util.ArrayList;
import java.util.List;

/**
 * A JSON array that compares by content.
 */
public class JSONArray {
	private final List<Object> list = new ArrayList<Object>();

	public JSONArray() {
	}

	public JSONArray(String source) {
		Object value = JSONObject.parse(source);
		if (!(value instanceof JSONArray)) {
			throw new JSONException("A JSONArray text must start with '['");
		}
		list.addAll(((JSONArray) value).list);
	}

	public JSONArray put(int value) {
		return put(Integer.valueOf(value));
	}

	public JSONArray put(Object value) {
		list.add(JSONObject.wrap(value));
		return this;
	}

	public int length() {
		return list.size();
	}

	public Object opt(int index) {
		return index >= 0 && index < list.size() ? list.get(index) : null;
	}

	public JSONObject getJSONObject(int index) {
		Object value = opt(index);
		if (!(value instanceof JSONObject)) {
			throw new JSONException("JSONArray[" + index + "] is not a JSONObject.");
		}
		return (JSONObject) value;
	}

	/**
	 * @return the number at the index, NaN when there is none
	 */
	public double optDouble(int index) {
		Object value = opt(index);
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		try {
			return value instanceof String ? Double.parseDouble((String) value) : Double.NaN;
		} catch (NumberFormatException e) {
			return Double.NaN;
		}
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof JSONArray && list.equals(((JSONArray) o).list);
	}

	@Override
	public int hashCode() {
		return list.hashCode();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("[");
		for (Object value : list) {
			if (sb.length() > 1) {
				sb.append(',');
			}
			sb.append(JSONObject.valueToString(value));
		}
		return sb.append(']').toString();
	}
}

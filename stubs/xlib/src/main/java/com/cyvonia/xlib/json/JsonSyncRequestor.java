/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.json;

import java.util.Collection;
import java.util.Map;

import com.cyvonia.xlib.ISyncRequestor;
import com.cyvonia.xlib.ISyncSource;

/**
 * Builds the JSON object that goes to the client. A nested sync source becomes a nested object
 * from its own sync data, and is left out when it ignores its requestor.
 */
public class JsonSyncRequestor implements ISyncRequestor {
	private final JSONObject data = new JSONObject();
	private boolean ignore;
	private boolean validData;

	public void identify(String key, String id) {
		data.put(key, id);
	}

	public void accept(String property, Object value) {
		Object converted = convert(value);
		if (converted != null) {
			data.put(property, converted);
			validData = true;
		}
	}

	/**
	 * @return the JSON value, or null when there is none to send
	 */
	private static Object convert(Object value) {
		if (value instanceof ISyncSource) {
			JsonSyncRequestor child = new JsonSyncRequestor();
			((ISyncSource) value).getSyncData(child);
			return child.isIgnore() ? null : child.getData();
		}
		if (value instanceof Object[] || value instanceof Collection) {
			JSONArray array = new JSONArray();
			for (Object element : value instanceof Collection ? ((Collection<?>) value).toArray() : (Object[]) value) {
				Object converted = convert(element);
				if (converted != null) {
					array.put(converted);
				}
			}
			return array;
		}
		if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean
				|| value instanceof JSONObject || value instanceof JSONArray || value instanceof Map
				|| value.getClass().isArray()) {
			return value;
		}
		return String.valueOf(value);
	}

	public void ignore() {
		ignore = true;
	}

	public boolean isIgnore() {
		return ignore;
	}

	public boolean hasValidData() {
		return validData;
	}

	public Object getData() {
		return data;
	}
}

/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.json;

import java.util.LinkedHashMap;
import java.util.Map;

public class JsonUtil {
	/**
	 * @return the object as a map: objects become maps, arrays Object[], JSON null null
	 */
	public static Map<String, Object> decodeObjectMap(JSONObject object) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (String key : object.keySet()) {
			map.put(key, decode(object.opt(key)));
		}
		return map;
	}

	private static Object decode(Object value) {
		if (value instanceof JSONObject) {
			return decodeObjectMap((JSONObject) value);
		}
		if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			Object[] result = new Object[array.length()];
			for (int i = 0; i < result.length; i++) {
				result[i] = decode(array.opt(i));
			}
			return result;
		}
		return value == JSONObject.NULL ? null : value;
	}
}

/* Stand-in for the absent base library com.cyvonia.xlib (stubs/xlib): only what the project calls. */
package com.cyvonia.xlib.utils;

import java.util.Arrays;

/**
 * Properties kept in a flat array: name0, value0, name1, value1, ... (null for none).
 */
public final class PropertyUtil {
	private PropertyUtil() {
	}

	private static int indexOf(String[] data, String name) {
		for (int i = 0; data != null && i + 1 < data.length; i += 2) {
			if (data[i].equals(name)) {
				return i;
			}
		}
		return -1;
	}

	public static String getProperty(String[] data, String name) {
		int i = indexOf(data, name);
		return i < 0 ? null : data[i + 1];
	}

	public static String[] getPropertyNames(String[] data) {
		String[] names = new String[data == null ? 0 : data.length / 2];
		for (int i = 0; i < names.length; i++) {
			names[i] = data[2 * i];
		}
		return names;
	}

	/**
	 * @return a new array with the value set; a null value removes the name
	 */
	public static String[] setProperty(String[] data, String name, String value) {
		int i = indexOf(data, name);
		if (value == null) {
			if (i < 0) {
				return data;
			}
			String[] result = new String[data.length - 2];
			System.arraycopy(data, 0, result, 0, i);
			System.arraycopy(data, i + 2, result, i, data.length - i - 2);
			return result;
		}
		String[] result = i < 0 ? Arrays.copyOf(data == null ? new String[0] : data, (data == null ? 0 : data.length) + 2)
				: data.clone();
		if (i < 0) {
			i = result.length - 2;
			result[i] = name;
		}
		result[i + 1] = value;
		return result;
	}
}

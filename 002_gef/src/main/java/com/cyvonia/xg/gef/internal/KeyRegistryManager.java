/*
 * Keeps key registrations as strings and renders them as one semicolon-joined string. Each string
 * is the key code alone, or "keyCode,aidKey" when a nonzero modifier code is given. Adding an
 * existing pair does nothing, and removing drops the first match.
 */
package com.cyvonia.xg.gef.internal;

import java.util.ArrayList;
import java.util.List;

public class KeyRegistryManager {
	private List<String> keys = new ArrayList<String>();

	/**
	 * An aidKey of 0 means no modifier, so (65, 0) is stored as "65" and (65, 16) as "65,16".
	 */
	public void addKeyRegistry(int keyCode, int aidKey) {
		if (isContains(keyCode, aidKey)) {
			return;
		}
		String key = String.valueOf(keyCode);
		if (aidKey != 0)// 说明键盘想同时使用修饰键盘
		{
			key += "," + aidKey;
		}
		keys.add(key);
	}

	private boolean isContains(int keyCode, int aidKey) {
		int size = keys.size();
		if (keys == null || size == 0) {
			return false;
		}
		String key = String.valueOf(keyCode);
		if (aidKey != 0)// 说明键盘想同时使用修饰键盘
		{
			key += "," + aidKey;
		}
		for (int i = 0; i < size; i++) {
			if (keys.get(i).equals(key)) {
				return true;
			}
		}
		return false;
	}

	public void removeKeyRegistry(int keyCode, int aidKey) {
		int size = keys.size();
		if (keys == null || size == 0) {
			return;
		}
		String key = String.valueOf(keyCode);
		if (aidKey != 0)// 说明键盘想同时使用修饰键盘
		{
			key += "," + aidKey;
		}
		for (int i = 0; i < size; i++) {
			if (keys.get(i).equals(key)) {
				keys.remove(i);
				return;
			}
		}
	}

	/**
	 * Entries are joined in insertion order. The method returns null, not an empty string, when
	 * nothing is registered.
	 */
	public String getKeysString() {
		// 返回值举个例子：
		// "101;105,16"
		int size = keys.size();
		if (keys == null || size == 0) {
			return null;
		}
		String result = String.valueOf(keys.get(0));
		for (int i = 1; i < size; i++) {
			result += ";" + keys.get(i);

		}
		return result;
	}
}

/*
 * Prefixes the given string with "@", so "img/a.png" becomes "@img/a.png". The resource argument
 * is not used.
 */
package com.cyvonia.xg.gef.internal;

import com.cyvonia.xlib.IModifier;
import com.cyvonia.xlib.resource.IResource;

public class ResourceUriModifier implements IModifier<String, IResource> {

	@Override
	public String modify(String data, IResource argument) {
		return new StringBuilder("@").append(data).toString();
	}
}

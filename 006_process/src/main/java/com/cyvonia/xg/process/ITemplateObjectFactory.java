/*
 * Creates template objects from a kind string for a single nature.
 */
package com.cyvonia.xg.process;

public interface ITemplateObjectFactory {
	String getNature();

	ITemplateObject create(String kind);
}

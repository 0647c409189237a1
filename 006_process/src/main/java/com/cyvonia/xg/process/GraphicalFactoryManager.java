/*
 * Keeps four static registries, keyed by a nature string, for draw-object, paginate, paint and
 * template-object factories. A register call stores a factory under its nature and replaces any
 * earlier one for that nature. A get call returns null when nothing is registered. clearAll
 * empties all four maps. The maps are plain HashMaps shared by the whole class, with no locking.
 */
package com.cyvonia.xg.process;

import java.util.HashMap;
import java.util.Map;

/**
 * 图形对象工厂管理器
 * 
 */

public class GraphicalFactoryManager {

	/**
	 * Static initializers run before any static method can be called, so this map and the three
	 * declared at the end of the class are ready before first use wherever they are written.
	 */
	private static Map<String, ITemplateObjectFactory> templateObjFactories = new HashMap<String, ITemplateObjectFactory>();

	public static IDrawObjectFactory getDrawObjectFactory(String nature) {
		return drawObjFactories.get(nature);
	}

	public static IPaginateFactory getPaginateFactory(String nature) {
		return paginateFactories.get(nature);
	}

	public static IPaintFactory getPaintFactory(String nature) {
		return paintFactories.get(nature);
	}

	public static ITemplateObjectFactory getTemplateObjectFactory(String nature) {
		return templateObjFactories.get(nature);
	}

	/**
	 * A second registration for the same nature replaces the first.
	 */
	public static void registerDrawObjectFactory(String nature,
			IDrawObjectFactory factory) {
		drawObjFactories.put(nature, factory);
	}

	public static void registerPaginateFactory(String nature,
			IPaginateFactory factory) {
		paginateFactories.put(nature, factory);
	}

	public static void registerPaintFactory(String nature, IPaintFactory factory) {
		paintFactories.put(nature, factory);
	}

	public static void registerTemplateObjectFactory(String nature,
			ITemplateObjectFactory factory) {
		templateObjFactories.put(nature, factory);
	}
	
	/**
	 * Empties all four registries, so afterwards every get returns null until factories are
	 * registered again.
	 */
	public static void clearAll(){
		templateObjFactories.clear();
		drawObjFactories.clear();
		paginateFactories.clear();
		paintFactories.clear();
	}

	private static Map<String, IDrawObjectFactory> drawObjFactories = new HashMap<String, IDrawObjectFactory>();

	private static Map<String, IPaginateFactory> paginateFactories = new HashMap<String, IPaginateFactory>();

	private static Map<String, IPaintFactory> paintFactories = new HashMap<String, IPaintFactory>();
}

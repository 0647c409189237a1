/*
 * Names the connection router styles as short strings: bendpoint, straight and manhattan.
 */
package com.cyvonia.xg.gef;

public class RouterHelper {
	public static String ROUTER_BENDPOINT = "bend";// 拐点链接线
	public static String ROUTER_NULL = "null";// 直线链接线
	public static String ROUTER_MANHATTAN = "man";// 智能链接线
}

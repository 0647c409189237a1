package com.cyvonia.xg.process;

/**
 * 绘图对象, 其中主要包括页面和容器等信息
 * 
 * 
 */

public interface IDrawObject extends IGraphicalObject {
}

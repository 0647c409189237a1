package com.cyvonia.xg.draw2d;

import com.cyvonia.xlib.IAdaptable;
import com.cyvonia.xlib.measure.ILengthUnit;
import com.cyvonia.xlib.resource.IResourceManager;

/**
 * 图形设备对象接口
 */
public interface IGraphicalDevice extends IAdaptable{
	/**
	 * 获得颜色深度
	 * @return 颜色深度
	 */
	public int getDepth();
	/**
	 * 获得图形引擎
	 * @return 图形引擎
	 */
	public IGraphicalEngine getGraphicalEngine();
	/**
	 * 获得设备高度
	 * @return 设备高度
	 */
	public double getHeight();
	/**
	 * 获得横向分辨率
	 * @return 横向分辨率
	 */
	public int getLogicalDpiX();
	/**
	 * 获得纵向分辨率
	 * @return 纵向分辨率
	 */
	public int getLogicalDpiY();
	/**
	 * 获得长度单位
	 * @return 长度单位
	 */
	public ILengthUnit getLengthUnit();
	/**
	 * 获得颜色的个数
	 * @return 颜色个数
	 */
	public int getNumColors();
	/**
	 * 获得X轴的分辨率
	 * @return X轴分辨率
	 */
	public int getPhysicalDpiX();
	/**
	 * 获得Y轴的分辨率
	 * @return Y轴分辨率
	 */
	public int getPhysicalDpiY();
	/**
	 * 获得资源管理器，主要用于管理、维护一些常用资源（如Font，Path等）
	 * @return 资源管理器
	 */
	public IResourceManager getResourceManager();
	/**
	 * 获得设备宽度
	 * @return 设备宽度
	 */
	public double getWidth();
	/**
	 * 是否使用绝对坐标
	 */
	 public boolean isAbsoluteCoordinate();
	/**
	 * 图形是否处于活动状态
	 */
	public boolean isGraphicsActive();
	 

	/**
	 * @param id
	 *            XG.GDM_*
	 * @return the device's metric of that id
	 */
	public double getMetric(int id);
}

package com.cyvonia.xg.draw2d;

import com.cyvonia.xg.draw2d.graph.Path;
import com.cyvonia.xg.draw2d.text.TextItem;

/**
 * 图形引擎类接口
 */
public interface IGraphicalEngine {
	/**
	 * 获取图形设备对象，开始图形引擎相关的配置
	 * @param device 图形设备对象
	 */
	public boolean begin(IGraphicalDevice device);

	/**
	 * 绘制弧形
	 * @param x 开始位置X坐标
	 * @param y 开始位置Y坐标
	 * @param width 宽度
	 * @param height 高度
	 * @param startAngle 角度1
	 * @param arcAngle 角度2
	 */
	public void drawArc(double x, double y, double width, double height, double startAngle, double arcAngle);

	/**
	 * 绘制椭圆
	 * @param x 开始位置X坐标
	 * @param y 开始位置Y坐标
	 * @param width 宽度
	 * @param height 高度
	 */
	public void drawEllipse(double x, double y, double width, double height);

	/**
	 * 绘制图片
	 * @param image
	 * @param x
	 * @param y
	 */
	public void drawImage(Image image, double x, double y);

	/**
	 * 将图片的源区域绘制到目标区域
	 * @param sourceImage
	 * @param sourceX
	 * @param sourceY
	 * @param sourceWidth
	 * @param sourceHeight
	 * @param destinationX
	 * @param destinationY
	 * @param destinationWidth
	 * @param destinationHeight
	 */
	public void drawImage(Image sourceImage, double sourceX, double sourceY, double sourceWidth, double sourceHeight, double destinationX, double destinationY, double destinationWidth, double destinationHeight);

	/**
	 * 绘制直线
	 * @param x1 开始位置X坐标
	 * @param y1 开始位置Y坐标
	 * @param x2 结束位置X坐标
	 * @param y2 结束位置Y坐标
	 */
	public void drawLine(double x1, double y1, double x2, double y2);

	/**
	 * 绘制一条路径
	 * @param path 路径对象
	 */
	public void drawPath(Path path);

	/**
	 * 绘制单点
	 * @param x x坐标
	 * @param y y坐标
	 */
	public void drawPoint(double x, double y);

	/**
	 * 绘制矩形
	 * @param x 开始位置X坐标
	 * @param y 开始位置Y坐标
	 * @param width 矩形宽度
	 * @param height 矩形高度
	 */
	public void drawRect(double x, double y, double width, double height);

	/**
	 * 绘制圆角矩形
	 * @param x 开始位置X坐标
	 * @param y 开始位置Y坐标
	 * @param width 宽度
	 * @param height 高度
	 * @param arcWidth 圆角半径
	 * @param arcHeight 圆角半径
	 */
	public void drawRoundRect(double x, double y, double width, double height, double arcWidth, double arcHeight);

	/**
	 * 绘制一个文本对象
	 * @param x 开始位置X坐标
	 * @param y 开始位置Y坐标
	 * @param item 文本对象
	 */
	public void drawTextItem(double x, double y, TextItem item);

	/**
	 * 标志图形绘制结束
	 */
	public boolean end();

	/**
	 * 获得图形设备上下文
	 * @return 图形设备上下文
	 */
	public Graphics getGraphics();

	/**
	 * 获得图形设备
	 * @return 图形设备
	 */
	public IGraphicalDevice getGraphicalDevice();

	/**
	 * 判断一个对应是否拥有指定的特征
	 * @param op 特征识别码
	 * @return 判断结果
	 */
	public boolean hasFeature(int op);

	/**
	 * 判断图形是否处于激活状态
	 * @return 是否激活
	 */
	public boolean isActive();

	/**
	 * 设置是否处于激活状态
	 * @param isActive 是否激活
	 */
	public void setActive(boolean isActive);

	/**
	 * 设置裁剪矩形
	 * @param x 开始位置X坐标
	 * @param y 开始位置Y坐标
	 * @param width 宽度
	 * @param height 高度
	 */
	public void setClipRect(double x, double y, double width, double height);

	/**
	 * 设置图形设备上下文
	 * @param graphics
	 */
	public void setGraphics(Graphics graphics);
}

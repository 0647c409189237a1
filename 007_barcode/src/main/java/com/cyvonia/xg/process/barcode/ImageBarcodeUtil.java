package com.cyvonia.xg.process.barcode;

import com.cyvonia.xg.process.barcode.impl.BitmapBarcode;

import java.awt.image.BufferedImage;
import java.io.UnsupportedEncodingException;

/**
 * java2d bitmap 条形码图片生成工具类，<br>
 * 此类的所有方法中的resolution参数，
 * 数值越大，用于打印时清晰度越高（推荐数值为1200,400,300,250(默认)）；
 * 数值越小，用于浏览查看越清晰（推荐值为32,50,75,96(默认)）<br>
 */
public class ImageBarcodeUtil
{
	public static final int RESOLUTION_SCREEN = 96;
	public static final int RESOLUTION_PRINT = 250;
	
	/**
	 * Created on first use and then shared by every static call. Each call sets the message and
	 * type again before rendering, so earlier settings do not carry over for those two; the calls
	 * are synchronized, so one thread's settings do not reach another's image.
	 */
	private static BitmapBarcode barcode;
	
	/**
	 * 生成二维码图片方法，用于前端组件及通过单元测试时使用，不加分辨率实现
	 * 
	 * @param message 二维码信息串
	 * @return 
	 */
	public static BufferedImage getQRBarcodeImage(String message)
	{
	    return getBarcodeImage(message, IGraphicalBarcode.CODE_TYPE_QR, RESOLUTION_SCREEN);
	}
	
	/** 
	 * 生成任意类型条码图片及二维码图片方法，用于前端组件及通过单元测试时使用
	 * 
	 * @param message 二维码信息串
	 * @param type 条码类型
	 * @param resolution 图片分辨率
	 * @return
	 */
	public static synchronized BufferedImage getBarcodeImage(String message, String type, int resolution) {
		message = getStringAsEncoding(message);
		if(barcode == null) {
			barcode = new BitmapBarcode();
		}
		barcode.setCodeMessage(message);
		barcode.setCodeType(type);
		barcode.setResolution(resolution);
		return barcode.getBufferedImage();
	}

	public static BufferedImage getBarcodeImage(String message, String type, double width, double height)
	{
		return getBarcodeImage(message, type, width, height, RESOLUTION_PRINT);
	}
	
	 /** 
	 * 填充二维码描述符，部分参数需要在getBufferedImage前调用。
	 * 
	 * @param message 二维码信息串
	 * @param type 条码类型
	 * @param width 手工指定绘制图片的宽度
	 * @param height 手工指定绘制图片的高度
	 * @param resolution 图片分辨率
	 * @return
	 */
	public static synchronized BufferedImage getBarcodeImage(String message, String type, double width, double height, int resolution)
	{
		message = getStringAsEncoding(message);
		if(barcode == null) {
			barcode = new BitmapBarcode();
		}
		barcode.setCodeMessage(message);
		barcode.setCodeType(type);
		// Resolution must be set before setSize, because setSize scales this value by the ratio of
		// the wanted width to the rendered width.
		barcode.setResolution(resolution);
		barcode.setSize(width, height);
		return barcode.getBufferedImage();
	}
	
	/**
	 * 按照条码的宽和高计算其实际使用的分辨率，目的是控制条码图片实际打印大小与指定大小接近。<br>
	 * 
	 * @param width 实际获取图片需要的宽度
	 * @param height 实际获取图片需要的高度
	 * @return 图片的分辨率
	 */
	public static int getResolution(double width, double height)
	{
	    // Example: 50 x 30 mm uses the smaller side, 30 mm. 30 / 25.4 gives 1.18 inch, and 250 *
	    // 1.18 truncates to 295.
	    double smaller = width > height ? height : width;
	    double inch = (smaller / 25.4);
	    return (int)(RESOLUTION_PRINT * inch);
	}
	
	/**
	 * 将信息串按平台默认编码取得字节后，以ISO-8859-1重新构造字符串。
	 * 
	 * @param message 二维码信息串
	 * @return
	 */
	public static String getStringAsEncoding(String message) {
		
		String value = message;
		try {
			// getBytes uses the platform default charset, and each byte then becomes one char in
			// the range 0-255. A null message throws NullPointerException here. If ISO-8859-1 is
			// unsupported, the message is returned unchanged.
			value = new String(message.getBytes(), "ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			System.out.println("不支持编码格式：ISO-8859-1 \r\n" + e.getMessage());
		}
		return value;
	}
}

/*
 * Renders a barcode to a BufferedImage with barcode4j. setCodeType resolves a barcode4j bean for
 * the symbology name; each render then builds a new bitmap canvas from the current resolution,
 * image type, smoothing and orientation, and lets that bean draw the message onto it. Message,
 * type and resolution are plain mutable state, so a shared instance must be configured and
 * rendered without interleaving, as ImageBarcodeUtil does by synchronizing. Most element and
 * property methods are fixed stubs.
 */
package com.cyvonia.xg.process.barcode.impl;

import com.cyvonia.xg.draw2d.geometry.Insets;
import com.cyvonia.xg.draw2d.geometry.Rectangle;
import com.cyvonia.xg.process.Border;
import com.cyvonia.xg.process.IGraphicalElementContainer;
import com.cyvonia.xg.process.barcode.IBitmapBarcode;
import com.cyvonia.xg.process.barcode.IGraphicalBarcode;
import com.cyvonia.xg.process.barcode.internal.BarcodeErrorListener;

import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.krysalis.barcode4j.BarcodeClassResolver;
import org.krysalis.barcode4j.BarcodeDimension;
import org.krysalis.barcode4j.DefaultBarcodeClassResolver;
import org.krysalis.barcode4j.impl.AbstractBarcodeBean;
import org.krysalis.barcode4j.output.bitmap.BitmapCanvasProvider;

public class BitmapBarcode implements IBitmapBarcode
{
	/**
	 * Cleared and refilled with one printing listener on every generateBarcode.
	 */
	private List errorListeners = new LinkedList();
	/**
	 * barcode4j bean chosen by setCodeType; null when the type could not be resolved.
	 */
	private AbstractBarcodeBean generator;
	/**
	 * Size computed from the message whenever the generator is replaced; null if there is no
	 * generator or message, or if the bean rejects the message.
	 */
	private BarcodeDimension bardim;
	/**
	 * Canvas of the latest render; null until generateBarcode first runs, which is why getWidth
	 * and getHeight return 0 before then.
	 */
	private BitmapCanvasProvider canvas; 
	
	private String codeMessage; //生成二维/条码的文字
	private int resolution;   //分辨率
	private int imageType;  //生成图片类型
	private boolean antiAlias;   //是否平滑
	/**
	 * Passed to each new canvas; the constructor sets 0 and this class has no setter for it.
	 */
	private int orientation;   //条码的生成方向，四个方向。渲染后的方向旋转用
	private String codeType;   //条码的类型
	private int color;         //条码里线条的颜色
	
	public BitmapBarcode() {
		this("Example-Text", IGraphicalBarcode.CODE_TYPE_QR);
	}
	
	public BitmapBarcode(String message, String bctype)
	{
		this(message, bctype, BufferedImage.TYPE_INT_RGB);
	}
	
	/**
	 * The message is set before the type, because setCodeType computes the dimension from the
	 * current message; the default resolution is 600 dpi.
	 */
	public BitmapBarcode(String message, String bctype, int imageType) {
		super();
		this.setCodeMessage(message); //默认生成的二维/条码文字
		this.setCodeType(bctype); //默认的生成的码制
		this.setImageType(imageType); //默认生成图片类型
		this.setResolution(600); //生成图片文件的分辨率
		this.setAntiAlias(false); //是否平滑
		orientation = 0;//条码的生成方向
	}
	
	/**
	 * 返回一张条码图，一般用于前台显示或者生成图片用。<br>
	 * @return  返回一张条码图，一般用于前台显示或者生成图片用。
	 * */
	public BufferedImage getBufferedImage()
	{
		// Each call renders again, so settings changed since the last call take effect here.
		generateBarcode();
		try {
			// finish completes the canvas before its image is read; an IOException is only
			// printed, and the image is still returned.
			canvas.finish();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return canvas.getBufferedImage();
	}
	
	public void setResolution(int dpi)
	{
		this.resolution=dpi;
	}
	
	/**
	* Returns the BarcodeGenerator that is used by this barcode.
	* @return the BarcodeGenerator
	*/
	private AbstractBarcodeBean getBarcodeGenerator() {
		return this.generator;
	}
	
	/**
	* Sets the BarcodeGenerator for this barcode.
	* @param bargen the new BarcodeGenerator
	*/
	public void setBarcodeGenerator(AbstractBarcodeBean bargen) {
		this.generator = bargen;
		updateBarcodeDimension();
	}
	
	/**
	 * Called from setBarcodeGenerator, so each type change recomputes the dimension.
	 */
	protected void updateBarcodeDimension() {
		if (getBarcodeGenerator() != null && getCodeMessage() != null) {
			try {
				this.bardim = getBarcodeGenerator().calcDimensions(getCodeMessage());
			} catch (IllegalArgumentException iae) {
				iae.printStackTrace();
				this.bardim = null;
			}
		} else {
			this.bardim = null;
		}
	}
	
	/**
	* Generates the barcode.
	*/
	public void generateBarcode() {
		// One listener at a time, so renders do not pile them up.
		errorListeners.clear();
		addErrorListener(new BarcodeErrorListener() {
			public void notifyException(Exception e) {
				System.out.println("notifyException: " + e);
			}
			public void notifySuccess() {
				//ignore
			}
		});
		
		// A new canvas for each render, so images returned earlier are not drawn over.
		canvas = new BitmapCanvasProvider(resolution, imageType, antiAlias, orientation);
		// Needs a generator: when setCodeType could not resolve its type the generator is null,
		// and this call throws NullPointerException.
		getBarcodeGenerator().generateBarcode(canvas, getCodeMessage());
	}
	
	/**
	* Adds a barcode error listener.
	* @param listener the listener
	*/
	private void addErrorListener(BarcodeErrorListener listener) {
		errorListeners.add(listener);
	}
	
	public void setImageType(int imageType)
	{
		this.imageType=imageType;
	}
	
	public int getImageType()
	{
		return this.imageType;
	}
	
	/**
	* 是否平滑 
	*/
	public boolean isAntiAlias() {
		return antiAlias;
	}
	
	/**
	* 是否平滑 
	*/
	public void setAntiAlias(boolean antiAlias) {
		this.antiAlias = antiAlias;
	}
	
	//
	//Implements interface IGraphicalBarcode
	/**
	* 获取条码需要绘制的字符串，注意：此方法可能与setCodeMessage是同样的实现
	* @return 装饰二型码或条形码的文字
	*/
	public String getCodeMessage(){
		return this.codeMessage;
	}
	
	/**
	* 获取当前配置的条码码型 
	* @return barcodeType <br>
	* 目前定数包括：
	* CODE_TYPE_CODE_128,
	* CODE_TYPE_EAN_8,
	* CODE_TYPE_EAN_128,
	* CODE_TYPE_POSTNET,
	* CODE_TYPE_ROYAL_MAIL_CBC,
	* CODE_TYPE_USPS_4_CB,
	* CODE_TYPE_CODABAR,
	* 等类型
	*/
	public String getCodeType(){
		return this.codeType;
	}
	
	/**
	* 获取当前配置的条码图形的颜色值（RGB整型数值）
	* @return 条码的外观颜色
	*/
	public int getColor(){
		return this.color;
	}
	
	public void setCodeMessage(String message){
		this.codeMessage=message;
	}
	
	/**
	 * Null is rejected at once; any other name is resolved to a barcode4j bean with quiet zones
	 * on, and a failure leaves the generator null while codeType still records the name.
	 */
	public void setCodeType(String codeType){
		if (codeType == null) {
			throw new NullPointerException("Parameter type must not be null");
		}

		final BarcodeClassResolver resolver = new DefaultBarcodeClassResolver();
		AbstractBarcodeBean bean;
		try {
			Class clazz = resolver.resolveBean(codeType);
			bean = (AbstractBarcodeBean)clazz.newInstance();

			// Turns on the blank margin around the symbol, so rendered images include it.
			bean.doQuietZone(true);
		} catch (Exception e) {
			bean = null;
			e.printStackTrace();
		}

		this.setBarcodeGenerator(bean);
		this.codeType=codeType;
	}
	
	/** 
	*  设置条码的外观颜色
	*  @param value 颜色的RGB整型数值
	*/
	@Deprecated
	public void setColor(int value){
		this.color=value;
	}

	/**
	 * The remaining element and property-source methods return fixed null, zero or false values,
	 * and their setters keep nothing.
	 */
	@Override
	public IGraphicalElementContainer getParent() {
		return null;
	}

	@Override
	public boolean canMove() {
		return false;
	}

	@Override
	public int getBackgroundColor() {
		return 0;
	}

	@Override
	public Border getBorder() {
		return null;
	}

	@Override
	public Rectangle getClientArea() {
		return null;
	}

	@Override
	public Rectangle getClientArea(Rectangle rect) {
		return null;
	}

	/**
	 * Height and width come from the latest render's dimensions, in barcode4j's millimetre units,
	 * and are 0 before any render.
	 */
	@Override
	public double getHeight() {
		if( canvas == null){
			return 0;
		}
		return canvas.getDimensions().getHeight();
	}

	@Override
	public double getHorizontalScale() {
		return 0;
	}

	@Override
	public String getID() {
		return null;
	}

	@Override
	public Insets getInsets() {
		return null;
	}

	@Override
	public String getKind() {
		return null;
	}

	@Override
	public double getVerticalScale() {
		return 0;
	}

	@Override
	public double getWidth() {
		if( canvas == null){
			return 0;
		}
		return canvas.getDimensions().getWidth();
	}

	@Override
	public double getX() {
		return 0;
	}

	@Override
	public double getY() {
		return 0;
	}

	@Override
	public boolean isBackgroundVisible() {
		return false;
	}

	@Override
	public void setBackgroundColor(int bgColor) {
		
	}

	@Override
	public void setBackgroundVisible(boolean isBgVisible) {
		
	}

	@Override
	public void setBorder(Border b) {
		
	}

	@Override
	public void setCanMove(boolean canmove) {
		
	}

	@Deprecated
	@Override
	public void setHeight(double height) {
		
	}
	
	@Override
	public void setHorizontalScale(double horizScale) {
		
	}
	
	@Override
	public void setID(String id) {
		
	}
	
	@Override
	public void setVerticalScale(double vertiScale) {
		
	}
	
	@Deprecated
	@Override
	public void setWidth(double width) {
		
	}
	
	@Override
	public void setX(double x) {
		
	}
	
	@Override
	public void setY(double y) {
		
	}
	
	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		
	}
	
	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		
	}

	@Override
	public String getProperty(String name) {
		return null;
	}

	@Override
	public String[] getPropertyNames() {
		return null;
	}

	@Override
	public void setProperty(String name, String content) {
		
	}
	
	/**
	 * 规格统一化后，根据图片生成的真实的宽来与模板中的条码宽进行比较，
	 * 调整图片相应的分辨率，从而达到条码精度缩放功能。
	 * @param width
	 * @param height
	 */
	public void setSize(double width, double height) {
		generateBarcode();
        BarcodeDimension barcodedim = canvas.getDimensions();
        // The image holds the quiet zones, so they count in the width.
        double actualLengthmm = barcodedim.getWidthPlusQuiet();
        //根据生成的条码像素大小，与要生成的条码大小进行比例，从而获取新的分辨率
        int newResolution = (int)(width*(resolution/actualLengthmm));
        setResolution(newResolution);
	}
}

/*
 * Describes a barcode as a graphical element that is also a property source, configured by three
 * values: a symbology name, the message to encode and an RGB color. The constants give the element
 * kind, the property names for those values and the symbology names that setCodeType accepts.
 */
package com.cyvonia.xg.process.barcode;

import com.cyvonia.xg.process.IGraphicalElement;
import com.cyvonia.xlib.IPropertySource;

public interface IGraphicalBarcode extends IGraphicalElement, IPropertySource
{
	/**
	 * Kind name for barcode elements.
	 */
	public static final java.lang.String KIND = "barcode";
	
    /**
     * Property names for the color, code type and message; a color is an RGB int such as 0x00FF00,
     * which is green, with blue held in the low 8 bits.
     */
    public static final java.lang.String PROPERTY_COLOR = "color";
    public static final java.lang.String PROPERTY_CODE_TYPE = "codeType";
    public static final java.lang.String PROPERTY_CODE_MESSAGE = "codeMessage";
    
    /**
     * Symbology names; BitmapBarcode passes the chosen one unchanged to the barcode4j class
     * resolver, so a name that the resolver cannot resolve leaves no generator.
     */
    public static final java.lang.String CODE_TYPE_CODE_128="code128";
    public static final java.lang.String CODE_TYPE_EAN_8="ean-8";
    public static final java.lang.String CODE_TYPE_EAN_128="ean-128";
    public static final java.lang.String CODE_TYPE_POSTNET="postnet";
    public static final java.lang.String CODE_TYPE_ROYAL_MAIL_CBC="royal-mail-cbc";
    public static final java.lang.String CODE_TYPE_USPS_4_CB="usps4cb";//只支持数字
    public static final java.lang.String CODE_TYPE_CODABAR="codabar";
    public static final java.lang.String CODE_TYPE_DATAMATRIX="datamatrix";
    public static final java.lang.String CODE_TYPE_CODE_39="code39";
    //数字
    public static final java.lang.String CODE_TYPE_ITF_14="itf14";
    public static final java.lang.String CODE_TYPE_INTL_2_OF_5="intl2of5";
    public static final java.lang.String CODE_TYPE_EAN_13="ean-13";
    public static final java.lang.String CODE_TYPE_UPC_E="upc-e";
    public static final java.lang.String CODE_TYPE_UPC_A="upc-a";
    public static final java.lang.String CODE_TYPE_PDF_417="pdf417";
    /**
     * QR is the type that BitmapBarcode's no-argument constructor starts with.
     */
    public static final java.lang.String CODE_TYPE_QR="qr";
    
    
    /** 
     *  设置条码需要绘制的字符串
     *  @param theCodeMessageColor 条码信息串
     */
    void setCodeMessage(String theCodeMessageColor); 
    /**
    *  配置条码的输出形式, 例如: 配置条码形式为Code-128, 
    *  则应设定参数为 "code128"
    *  @param type 配置的输出码型式字符串
    *   
    */
    void setCodeType(java.lang.String type);
    /**
    * 获取条码需要绘制的字符串，注意：此方法可能与setCodeMessage是同样的实现 */
    java.lang.String getCodeMessage();
    /**
    * 获取当前配置的条码码型 
    */
    java.lang.String getCodeType();
    /**
    * 获取当前配置的条码图形的颜色值（RGB整型数值）
    */
    int getColor();
    /** 将颜色整型数据设置给本元素 
    * @param value 颜色的RGB的整型表达数值，其中32位的低24位为表达颜色所有数据，不同bit值的含义为：
    *              低bit[0,8]：表示蓝色的分量值，其中[],表示第几个bit（bit从低到高起值为0），不包括8
    *              低bit[8,16]：表示绿色的分量值，其中[],表示第几个bit（bit从低到高起值为0），不包括16
    *              低bit[16,24]：表示红色的分量值，其中[],表示第几个bit（bit从低到高起值为0），不包括24
    */
    void setColor(int value);
}

/*
 * Adds raster output to the graphical barcode contract: a caller sets resolution, image type and
 * smoothing, and then asks for the barcode rendered as a BufferedImage.
 */
package com.cyvonia.xg.process.barcode;

import java.awt.image.BufferedImage;

public interface IBitmapBarcode extends IGraphicalBarcode
{
    /**
    * @return 返回一张条码图，一般用于前台显示或者生成图片用。
    */
    BufferedImage getBufferedImage();
    /** 用于生成图片的分辨率，板式级取600，前台显示，取96 */
    void setResolution(int resolution);
    /** 输出图片类型 <br>
    * BufferedImage.TYPE_BYTE_BINARY,
    * BufferedImage.TYPE_3BYTE_BGR,BufferedImage.TYPE_4BYTE_ABGR
    * BufferedImage.TYPE_INT_ARGB
    */
    void setImageType(int imgType);
    int getImageType();

    /** 是否平滑 */
    boolean isAntiAlias();
    void setAntiAlias(boolean v);
}

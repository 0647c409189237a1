package com.cyvonia.xg.svg;

import com.cyvonia.xlib.IConvertable;
import com.cyvonia.xlib.resource.IResource;

/**
 * An SVG resource that converts into a raster image resource, selected by a type code.
 */
public interface ISVGData extends IConvertable<IResource>, IResource {
        
    /**
     * 转换成 PNG 格式的数据。
     */
    public static final int CONVERTE_TYPE_PNG = 0x01;
    
    /**
     * 转换成 JPEG 格式的数据
     */
    public static final int CONVERTE_TYPE_JPEG = 0x02;
    
    /**
     * 数据转换。
     * @param type 转换类型
     * @see #CONVERTE_TYPE_PNG
     * @see #CONVERTE_TYPE_JPEG
     * @return 返回数据。
     */
    public IResource convert(int type);

}

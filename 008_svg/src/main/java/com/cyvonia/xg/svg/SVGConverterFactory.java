package com.cyvonia.xg.svg;

import com.cyvonia.xg.svg.internal.SVGData;
import com.cyvonia.xlib.IConvertable;
import com.cyvonia.xlib.IFactory;
import com.cyvonia.xlib.resource.IResource;

public class SVGConverterFactory implements IFactory<IConvertable<IResource>, byte[]> {
    
    /**
     * 匿名图片数据的默认名称
     */
    private static final String ANONYM = "anonym"; //$NON-NLS-1$
    
    /**
     * 创建 SVG 数据
     * 
     * @param name
     *          图片数据名称
     * @param svgData
     *          图片的字节数据
     * @return
     *          返回 ISVGData 的实现类
     */
    public static ISVGData createSVGData(String name, byte[] svgData) {
        // The same name is passed as both name and local, so the two always match.
        return new SVGData(name, name, svgData);
    }
    
    @Override
    public IConvertable<IResource> create(byte[] svgData) {
        // Data created without a name always gets the fixed name anonym.
        return createSVGData(ANONYM, svgData);
    }

}

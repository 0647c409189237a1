package com.cyvonia.xg.svg;

/**
 * 项目名称：矢量图形格式.
 */
public class XSvg {
    
    /**
     * 插件 ID
     */
    public static final String PLUGIN_ID = "com.cyvonia.xg.svg"; //$NON-NLS-1$

}

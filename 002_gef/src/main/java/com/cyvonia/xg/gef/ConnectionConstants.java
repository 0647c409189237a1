package com.cyvonia.xg.gef;

/**
 * 连接线相关常量
 */
public interface ConnectionConstants {
  /** 实线 */
  public static final int LINE_STYLE_SOLID = 0;
  /** 虚线 */
  public static final int LINE_STYLE_DASHED = 1;
  /** 圆线 */
  public static final int LINE_STYLE_ROUND = 2;
  /** 自定义线的起始线形 */
  public static final int LINE_STYLE_CUSTOM_START = 4;
  /** 自定义线的终止线形 */
  public static final int LINE_STYLE_CUSTOM_END = 8;
}

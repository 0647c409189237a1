package com.cyvonia.xg.process.util;

/**
 * 位标志, 与基础库的 FlagSupport 相同.
 */
public class FlagSupport extends com.cyvonia.xlib.utils.FlagSupport {
}

package com.cyvonia.xg.gef;

import com.cyvonia.xlib.transfer.IClipboard;

/**
 * 编辑平台的剪贴板类型
 */
public interface IEditBenchClipboard extends IClipboard<String, Object> {
  
}

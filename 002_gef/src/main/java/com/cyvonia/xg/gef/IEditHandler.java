package com.cyvonia.xg.gef;

import com.cyvonia.xlib.ICommand;

/**
 * 编辑逻辑响应器
 */
public interface IEditHandler {
  /**
   * 根据切片事件，返回一个Command对象。
   */
  ICommand getCommand(IEditPart dataContext, IEditPartIncidnet incident);
}

package com.cyvonia.xg.gef;

/**
 * 切片事件
 */
public interface IEditPartIncidnet {
  /**
   * 获取事件源目标<br>
   * 此处的target为EditPart的id
   * @return 目标切片id
   */
  String getTarget();
  
  /**
   * 获取事件类型
   * 
   * @return 事件类型
   */
  String getType();
}

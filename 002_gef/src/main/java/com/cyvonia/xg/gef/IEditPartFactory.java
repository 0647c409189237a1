package com.cyvonia.xg.gef;

/**
 * 切片管理工厂<br>
 * 负责创建切片对象
 */
public interface IEditPartFactory {
  /**
   * 根据给出的模型，创建合适的切片。
   * <p/>
   * 如果返回null，表示当前模型对应的切片没有实现。
   * <p/>
   * 当然，返回的切片并不一定必须与原来的父切片的类型一致。 <br />
   * 父切片引用在此仅仅是用来作资源管理之用。
   * @param parent
   *          父级切片
   * @param model
   *          当前的模型
   */
  IEditPart createEditPart(IEditPart parent, Object model);
  
  /**
   * 根据给出的模型，返回模型对应的编号<br>
   * 如果返回null，表示当前模型对应的编号没有实现
   * @param model 当前的模型
   */
  String getModelID(Object model);
}

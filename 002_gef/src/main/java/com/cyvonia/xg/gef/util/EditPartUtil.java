/*
 * Turns model objects into edit parts via the viewer's findEditPart lookup, either strictly or by
 * skipping unmatched ones, and pulls edit part IDs into Object arrays. Each method walks its input
 * once in order, so outputs keep input order.
 */
package com.cyvonia.xg.gef.util;

import com.cyvonia.xg.gef.IEditPart;
import com.cyvonia.xg.gef.IEditPartViewer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EditPartUtil {

    /**
     * 根据给定的模型对象集合，利用viewer将其包装为编辑部件集合，此方法与findEditParts唯一的区别是，若某一个对象无法找到与其对应的编辑部件将抛出异常
     * @param models 模型对象集合
     * @param viewer 编辑部件查看器，一般是当前设计器
     * @return 方法根据给定的模型对象集合，利用viewer将其包装为编辑部件集合
     * @throws IllegalArgumentException 若某一个对象无法找到与其对应的编辑部件将抛出异常
     */
    public static List<IEditPart> getEditParts(Collection<Object> models, IEditPartViewer viewer) {
        List<IEditPart> parts = new ArrayList<IEditPart>();
        for (Object obj : models) {
            IEditPart part = viewer.findEditPart(obj);
            // The first unmatched model aborts the whole call, so callers never get a partial
            // list; an empty collection yields an empty list.
            if (part == null) {
                throw new IllegalArgumentException("\u65e0\u6cd5\u8bc6\u522b\u8be5\u9009\u62e9\u5bf9\u8c61\uff0c\u8bf7\u786e\u8ba4\u8be5\u5bf9\u8c61\u5c5e\u4e8e\u5f53\u524d\u8bbe\u8ba1\u5668");
            }
            parts.add(part);
        }
        return parts;
    }
    
    /**
     * 根据给定的模型对象集合，利用viewer将其包装为编辑部件集合。此时对象查找失败将不抛出异常。
     * @param models 模型对象集合
     * @param viewer 编辑部件查看器，一般是当前设计器
     * @return 方法根据给定的模型对象集合，利用viewer将其包装为编辑部件集合
     */
    public static List<IEditPart> findEditParts(Collection<Object> models, IEditPartViewer viewer) {
        List<IEditPart> parts = new ArrayList<IEditPart>();
        for (Object obj : models) {
            IEditPart part = viewer.findEditPart(obj);
            // Unmatched models are dropped silently, so the result can be shorter than models and
            // positions may no longer line up with the input.
            if (part != null) {
                parts.add(part);
            }
        }
        return parts;
    }
    
    /**
     * Position i holds the ID of list element i, so a two-part list gives a two-slot array in the
     * same order; a null element throws when getID is called.
     */
    public static <TPart extends IEditPart> Object[] getIDArray(List<TPart> partList) {
        Object[] outputs = new Object[partList.size()];
        for (int i = 0; i < outputs.length; i++) {
            outputs[i] = partList.get(i).getID();
        }
        return outputs;
    }
    
    /**
     * Array overload with the same per-index mapping; an empty array gives an empty result.
     */
    public static <TPart extends IEditPart> Object[] getIDArray(TPart[] parts) {
        Object[] outputs = new Object[parts.length];
        for (int i = 0; i < outputs.length; i++) {
            outputs[i] = parts[i].getID();
        }
        return outputs;
    }
    
}

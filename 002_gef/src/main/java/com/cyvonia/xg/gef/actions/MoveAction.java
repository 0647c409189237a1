/*
 * Moves selected model elements to new positions inside their parents, with subclasses defining
 * through the abstract hooks how to find an element's parent, index and sibling count, where it
 * should go and how to move it. refreshStatus enables the action when at least one selected
 * element has a parent, a known index and a target different from that index. doRun picks a
 * single-element or a grouped multi-element command and runs it on the active viewer's command
 * stack. Both kinds of command restore the same selection after executing and after undoing.
 */
package com.cyvonia.xg.gef.actions;

import com.cyvonia.xg.gef.IEditBench;
import com.cyvonia.xg.gef.IEditPartViewer;
import com.cyvonia.xg.gef.util.EditPartUtil;
import com.cyvonia.xlib.ICommand;
import com.cyvonia.xlib.command.Command;
import com.cyvonia.xlib.event.ISelectionChangedListener;
import com.cyvonia.xlib.event.SelectionChangedEvent;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 此类是移动部件的方法,此类是抽象类,主要是实现上移,下移,前移,后移.
 * @param <TParent> 泛型参数,是移动元素的父结点类型
 */
public abstract class MoveAction<TParent> extends AbstractBenchAction implements
        ISelectionChangedListener {
    /**
     * 构造函数
     * @param name 名称
     * @param bench 工作台接口对象
     */
    public MoveAction(String name, IEditBench bench) {
        super(name, bench);
    }

    /*
     * (non-Javadoc)
     * @see com.cyvonia.xg.gef.actions.AbstractBenchAction#activeViewerChanged(com.cyvonia.xg.gef.IEditPartViewer, com.cyvonia.xg.gef.IEditPartViewer)
     */
    protected void activeViewerChanged(IEditPartViewer active,
            IEditPartViewer old) {
        if (old != null) {
            old.removeSelectionChangedListener(this);
        }
        super.activeViewerChanged(active, old);
        if (active != null) {
            active.addSelectionChangedListener(this);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.cyvonia.xlib.event.ISelectionChangedListener#selectionChanged(com.cyvonia.xlib.event.SelectionChangedEvent)
     */
    public void selectionChanged(SelectionChangedEvent event) {
        refreshStatus();
    }

    /*
     * (non-Javadoc)
     * @see com.cyvonia.xg.gef.actions.AbstractBenchAction#refreshStatus()
     */
    public void refreshStatus() {
        boolean enable = false;
        IEditPartViewer viewer = getBench().getActive();
        if (viewer != null) {
            List<Object> selection = viewer.getSelectedModels();
            if (selection != null && selection.size() != 0) {
                // 当前的选择中有数据可移动
                for (int i = selection.size() - 1; i >= 0; i--) {
                    Object element = selection.get(i);
                    TParent parent = getElementParent(element);
                    if (parent != null) {
                        int index = getElementIndex(parent, element);
                        // An index of -1 means the element was not found in its parent.
                        if (index != -1
                                && index != getTargetPosition(parent, element,
                                        index)) {
                            enable = true;
                            break;
                        }
                    }
                }
            }
        }
        setEnable(enable);
    }

    /*
     * (non-Javadoc)
     * @see com.cyvonia.xg.gef.actions.AbstractBenchAction#doRun()
     */
    protected boolean doRun() {
        // done is not changed anywhere below, so doRun returns false on every path, including
        // after a move.
        boolean done = false;
        IEditPartViewer viewer = getBench().getActive();
        if (viewer != null) {
            List<Object> selection = viewer.getSelectedModels();
            if (null != selection) {
                // An empty selection returns at once; a null selection or no active viewer reaches
                // the same false result.
                if (selection.size() == 0) {
                    return false;
                } else if (selection.size() == 1) {
                    moveSingle(selection, viewer);
                } else if (selection.size() > 1) {
                    moveMulty(selection, viewer);
                }
            }
        }
        return done;
    }

    /**
     * 对多组件的移动
     */
    private void moveMulty(List<Object> selection, IEditPartViewer viewer) {
        // A null command from an overriding createMultyCommand means nothing is executed.
        ICommand cmd = createMultyCommand(selection);
        if (null != cmd) {
            viewer.getEditDomain().getCommandStack().execute(cmd);
        }
    }

    /**
     * 对单组件的移动。
     * @param selection 选中的实体
     * @param viewer 活动编辑视图
     * @return 是否可以移动
     */
    protected boolean moveSingle(List<Object> selection, IEditPartViewer viewer) {
        // Only the first element of the list is moved; an element without a parent is left alone
        // and false is returned.
        Object selectEle = selection.get(0);
        if (getElementParent(selectEle) == null) {
            return false;
        }
        // getElementIndex(Object) finds the parent again to look up the current index; an index of
        // -1 makes createSingleCommand return null.
        ICommand cmd = createSingleCommand(selectEle,
                getElementIndex(selectEle), selection);
        if (null != cmd) {
            viewer.getEditDomain().getCommandStack().execute(cmd);
        }
        // true is returned even when no command was created and nothing moved.
        return true;
    }

    /**
     * 将当前选中的元素和它的父亲结点以及子结点索引按先后顺序存放到list中.
     * @param element 选中的组件实体
     * @param parents 需要移动的部件的父结点集合
     * @param lists 需要移动的部件集合
     */
    protected void appengMultyData(Object element, List<TParent> parents,
            List<SortedMap<Integer, Object>> lists) {
        // 此部件必须在父组件中，而且可以找到前继组件的位置
        // 先查找对应的父部件的list
        TParent parent = getElementParent(element);
        // Elements without a parent are skipped. parents and lists are parallel: the map at
        // position i holds, keyed by current index, the selected children of parents.get(i).
        if (parent != null) {
            // indexOf compares with equals, so elements whose parents are equal share one group.
            int index = parents.indexOf(parent);
            SortedMap<Integer, Object> list;
            if (index == -1) {
                // 没有则需要新增一个列表,逆向执行时按索引倒序排列
                if (isExecuteReverse()) {
                    list = new TreeMap<Integer, Object>(
                            new Comparator<Integer>() {
                                @Override
                                public int compare(Integer o1, Integer o2) {
                                    return o2.compareTo(o1);
                                }
                            });
                } else {
                    list = new TreeMap<Integer, Object>();
                }
                parents.add(parent);
                lists.add(list);
            } else {
                list = lists.get(index);
            }
            int eleIndex = getElementIndex(parent, element);
            // Keyed by index, so two elements reporting the same index in one parent keep only the
            // later one.
            list.put(eleIndex, element);
        }
    }

    /**
     * 把选中的部件按父结点分组存入list,并按索引排序.
     * @param selection 选中的节点
     * @return ICommand 命令接口
     */
    @SuppressWarnings("all")
    protected ICommand createMultyCommand(final List<Object> selection) {
        // The grouping is built when the command executes, not when it is created, so it records
        // the indexes of that moment; undo later moves elements back to those recorded indexes.
        return new Command() {
            List<TParent> parents;
            List<SortedMap<Integer, Object>> lists;

            public boolean canUndo() {
                return true;
            }

            @Override
            public void execute() {
                // 将当前选中的元素和它的父亲结点以及子结点索引按先后顺序存放到list中
                this.parents = new ArrayList<TParent>();
                this.lists = new ArrayList<SortedMap<Integer, Object>>();
                int size = selection.size();
                for (int i = 0; i < size; i++) {
                    Object element = selection.get(i);
                    // 此部件必须在父组件中，而且可以找到前继组件的位置
                    appengMultyData(element, parents, lists);
                }
                // execute only records the grouping and then shares the moving logic with redo.
                redo();
            }

            public void redo() {
                for (int i = 0; i < parents.size(); i++) {
                    TParent parent = parents.get(i);
                    SortedMap<Integer, Object> list = lists.get(i);
                    // block starts at firstBlock, the parent's element count in reverse mode and
                    // -1 otherwise; an element whose target equals block is not moved, and
                    // nextBlock may update block after each element from that element's index.
                    int block = firstBlock(parent);
                    for (Object element : list.values()) {
                        // The index is looked up again because earlier moves in the same parent
                        // may have shifted it.
                        int index = getElementIndex(parent, element);
                        if (index != -1) {
                            int to = getTargetPosition(parent, element, index);
                            if (to != block) {
                                moveElement(parent, index, to);
                            }
                        }
                        // nextBlock is called even for an element that was not found, with an
                        // index of -1.
                        block = nextBlock(block, index);
                    }
                }
                setSelection(selection);
            }

            public void undo() {
                for (int i = 0; i < parents.size(); i++) {
                    TParent parent = parents.get(i);
                    SortedMap<Integer, Object> list = lists.get(i);
                    // isUndoReverse chooses whether each group is restored from its last map entry
                    // to its first; with ascending keys 1, 2, 4 a reversed undo restores index 4,
                    // then 2, then 1.
                    if (isUndoReverse()) {
                        Object[] eles = list.entrySet().toArray();
                        for (int j = eles.length - 1; j >= 0; j--) {
                            Map.Entry<Integer, Object> entry = (Map.Entry<Integer, Object>) eles[j];
                            // The object-based moveElement looks up the element's current index
                            // and moves it only when that differs from the recorded one.
                            moveElement(parent, entry.getValue(),
                                    entry.getKey().intValue());
                        }

                    } else {
                        for (Map.Entry<Integer, Object> entry : list.entrySet()) {
                            moveElement(parent, entry.getValue(),
                                    entry.getKey().intValue());
                        }
                    }
                }
                setSelection(selection);
            }
        };
    }

    /**
     * 创建执行移动命令
     * @param element 元素实体
     * @param index 元素所在索引
     * @param selection 选择的元素集合
     * @return ICommand 命令接口
     */
    protected ICommand createSingleCommand(final Object element,
            final int index, final List<Object> selection) {
        // An index of -1 means the element is not in its parent, so there is nothing to move.
        if (index == -1) {
            return null;
        }
        final TParent parent = getElementParent(element);
        final int targetPos = getTargetPosition(parent, element, index); // 目标位置
        // No command is made when the element is already at its target or when the target equals
        // the first block, matching the check in the grouped redo.
        return (targetPos == index || targetPos == firstBlock(parent)) ? null
                : new Command() {
                    public boolean canUndo() {
                        return true;
                    }

                    public void execute() {
                        // Moves from the index captured when the command was created, so the
                        // parent's order must not have changed in between.
                        moveElement(parent, index, targetPos);
                        setSelection(selection);
                    }

                    public void undo() {
                        // Undo looks the element's current index up through its parent and moves
                        // it back to the index it had at creation.
                        moveElement(element, index);
                        setSelection(selection);
                    }
                };
    }

    /**
     * 设置选取的部件
     */
    protected void setSelection(List<Object> selection) {
        // The selection is set on whichever viewer is active now, so an active viewer must exist
        // when a command executes or undoes.
        IEditPartViewer viewer = getBench().getActive();
        viewer.getSelectionManager()
                .setSelection(EditPartUtil.getEditParts(selection, viewer));
    }

    protected void moveElement(Object element, int to) {
        moveElement(getElementParent(element), element, to);
    }

    /**
     * Moves by object: the current index is looked up, and the index-based move runs only when it
     * differs from to.
     */
    protected void moveElement(TParent parent, Object element, int to) {
        int index = getElementIndex(element);
        if (index != to) {
            moveElement(parent, index, to);
        }
    }

    protected int getElementIndex(Object element) {
        return getElementIndex(getElementParent(element), element);
    }

    /**
     * Both starting values lie one step outside the valid index range: the element count in
     * reverse mode, -1 otherwise.
     */
    protected int firstBlock(TParent parent) {
        return isExecuteReverse() ? getElementCount(parent) : -1;
    }

    /**
     * By default the block never changes and index is not used.
     */
    protected int nextBlock(int block, int index) {
        return block;
    }

    /**
     * When true, groups are walked from highest index to lowest and the block starts at the
     * parent's element count.
     */
    protected abstract boolean isExecuteReverse();

    protected abstract boolean isUndoReverse();

    /**
     * Must return the index the element should move to; returning the current index marks it as
     * not movable.
     */
    protected abstract int getTargetPosition(TParent parent, Object element,
            int index);

    protected abstract int getElementCount(TParent parent);

    protected abstract TParent getElementParent(Object object);

    /**
     * A return of -1 is treated everywhere here as not found.
     */
    protected abstract int getElementIndex(TParent parent, Object element);

    /**
     * Performs the actual move of the child at from to position to; every execute, redo and undo
     * path ends here.
     */
    protected abstract void moveElement(TParent parent, int from, int to);
}

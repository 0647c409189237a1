/*
 * Groups one command stack, one clipboard and an id-to-part map for an editor. process turns a
 * batch of incidents into commands through the parts registered here and executes them together on
 * the stack.
 */
package com.cyvonia.xg.gef;

import com.cyvonia.xg.gef.internal.BenchClipboard;
import com.cyvonia.xlib.ICommand;
import com.cyvonia.xlib.command.CommandStack;
import com.cyvonia.xlib.command.CompoundCommand;
import com.cyvonia.xlib.command.ICommandStack;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑器域对象<br>
 * 统一管理指令栈与剪贴板
 */
public class EditDomain {

  private ICommandStack cmdStack;
  private IEditBenchClipboard clipboard;
  /**
   * Lookup used by process; registerEditPart stores each part by its id, replacing any earlier
   * part with that id.
   */
  private Map<String, IEditPart> editPartMap;
  
  public EditDomain() {
    this.cmdStack = new CommandStack();
    this.editPartMap = new HashMap<String, IEditPart>();
    this.clipboard = new BenchClipboard();
  }
  
  public EditDomain(IEditBenchClipboard clipboard) {
    this.cmdStack = new CommandStack();
    this.editPartMap = new HashMap<String, IEditPart>();
    this.clipboard = clipboard;
  }
  
  public void registerEditPart(IEditPart editPart) {
    this.editPartMap.put(editPart.getID(), editPart);
  }
  
  public IEditPart getEditPart(String id) {
    return this.editPartMap.get(id);
  }
  
  /**
   * Incidents are handled in array order, and each one's command is added to one compound command
   * that is executed once on the stack at the end.
   */
  public void process(Incident[] incidents) {
    CompoundCommand command = new CompoundCommand();
    for (int i = 0; i < incidents.length; i++) {
      Incident inc = incidents[i];

      // 非normal类型的事件不处理
      if (!"normal".equals(inc.kind)) {
        // Incidents whose kind is not "normal" are skipped.
        continue;
      }

      // 按序执行
      IEditPart target = this.getEditPart(inc.target);
      if (target == null) {
        // An unknown target aborts the whole batch before anything is executed.
        throw new IllegalArgumentException("target [" + inc.target + "] not found;");
      }

      ICommand cmd = target.getCommand(inc);
      command.add(cmd);
    }
    
    this.getCommandStack().execute(command.unwrap());
  }
  
  public ICommandStack getCommandStack() {
    return this.cmdStack;
  }
  
  public IEditBenchClipboard getClipboard() {
    return this.clipboard;
  }
}

/*
 * Holds the string keys that name editor actions, covering close, refresh, delete, undo and redo,
 * the clipboard, and moves to front, to back, forward and backward.
 */
package com.cyvonia.xg.gef;

/**
 * Action名称关键字
 */
public final class ActionConstants {
  public static final String ACTION_CLOSE = "close";
  public static final String ACTION_REFRESH = "refresh";
  public static final String ACTION_DELETE = "delete";
  public static final String ACTION_UNDO = "undo";
  public static final String ACTION_REDO = "redo";
  public static final String ACTION_COPY = "copy";
  public static final String ACTION_CUT = "cut";
  public static final String ACTION_PASTE = "paste";
  public static final String ACTION_TO_FRONT = "to_front";
  public static final String ACTION_TO_BACK = "to_back";
  public static final String ACTION_FORWARD = "forward";
  public static final String ACTION_BACKWARD = "backward";
  
  /**
   * Private constructor, so the class is never instantiated.
   */
  private ActionConstants() {
    super();
  }
}

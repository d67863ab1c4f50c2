// Stand-in for an outside library that can't be had here: an event of a collapsible pane.
package com.jidesoft.pane.event;

import java.util.EventObject;

/**
 * An event fired by a collapsible pane, which is its source.
 */
public class CollapsiblePaneEvent extends EventObject {
  private static final long serialVersionUID = 1L;

  /**
   * Creates an event.
   * @param source  The pane.
   */
  public CollapsiblePaneEvent(Object source) {
    super(source);
  }
}

// Stand-in for an outside library that can't be had here: hears a collapsible pane open.
package com.jidesoft.pane.event;

import java.util.EventListener;

/**
 * Listens to a collapsible pane.
 */
public interface CollapsiblePaneListener extends EventListener {
  /**
   * Called before the pane expands.
   * @param event  The event, with the pane as its source.
   */
  void paneExpanding(CollapsiblePaneEvent event);
}

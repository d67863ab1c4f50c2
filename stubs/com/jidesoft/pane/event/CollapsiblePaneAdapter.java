// Stand-in for an outside library that can't be had here: a listener that does nothing.
package com.jidesoft.pane.event;

/**
 * A collapsible pane listener with empty methods, to be overridden.
 */
public class CollapsiblePaneAdapter implements CollapsiblePaneListener {
  public void paneExpanding(CollapsiblePaneEvent event) {
  }
}

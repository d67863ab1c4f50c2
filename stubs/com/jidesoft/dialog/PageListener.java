// Stand-in for an outside library that can't be had here: hears the events of a page.
package com.jidesoft.dialog;

import java.util.EventListener;

/**
 * Listens to the events of a page.
 */
public interface PageListener extends EventListener {
  /**
   * Called when a page event is fired.
   * @param event  The event.
   */
  void pageEventFired(PageEvent event);
}

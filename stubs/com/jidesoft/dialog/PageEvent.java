// Stand-in for an outside library that can't be had here: a page event with a source and an id.
package com.jidesoft.dialog;

import java.util.EventObject;

/**
 * An event that a wizard fires to the listeners of one of its pages.
 */
public class PageEvent extends EventObject {
  private static final long serialVersionUID = 1L;

  /** The id of the event fired when a page has been shown. */
  public static final int PAGE_OPENED = 3202;

  private int id;

  /**
   * Creates an event.
   * @param source  The source: the pressed button, or the page shown.
   * @param id      The event id.
   */
  public PageEvent(Object source, int id) {
    super(source);
    this.id = id;
  }

  /**
   * Returns the event id.
   * @return the event id
   */
  public int getID() {
    return id;
  }
}

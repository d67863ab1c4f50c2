// Stand-in for an outside library that can't be had here: the ordered pages of a wizard.
package com.jidesoft.dialog;

import com.jidesoft.wizard.DefaultWizardPage;

import java.util.ArrayList;

/**
 * An ordered list of wizard pages.
 */
public class PageList extends ArrayList<DefaultWizardPage> {
  private static final long serialVersionUID = 1L;

  /**
   * Returns the page at the given index.
   * @param index  The index.
   * @return the page
   */
  public DefaultWizardPage getPage(int index) {
    return get(index);
  }
}

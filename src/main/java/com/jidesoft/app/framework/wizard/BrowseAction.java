/*
 * Button action for CodeGenerationOptionsPage that defers the directory picker to a BrowseRunnable
 * through SwingUtilities.invokeLater, passing itself so the runnable can reach the page.
 */
package com.jidesoft.app.framework.wizard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class BrowseAction extends AbstractAction {
  private static final long serialVersionUID = 1L;
  final CodeGenerationOptionsPage page;

  BrowseAction(CodeGenerationOptionsPage optionsPage, String name) {
    super(name);
    page = optionsPage;
  }

  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new BrowseRunnable(this));
  }
}

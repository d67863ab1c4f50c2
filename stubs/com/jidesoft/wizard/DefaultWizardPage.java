// Stand-in for an outside library that can't be had here: a page of a WizardPanel.
package com.jidesoft.wizard;

import com.jidesoft.dialog.PageEvent;
import com.jidesoft.dialog.PageListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * A page of a wizard. Its content is built by initContentPane, the first time the page is shown.
 */
public abstract class DefaultWizardPage extends JPanel {
  private static final long serialVersionUID = 1L;

  final String title;
  final String description;
  final List<PageListener> listeners = new ArrayList<PageListener>();
  boolean allowClosing = true;
  boolean initialized;
  WizardPanel owner;
  private JPanel content = new JPanel();

  /**
   * Creates a page.
   * @param title        The title shown above the page.
   * @param description  The description shown under the title.
   */
  public DefaultWizardPage(String title, String description) {
    this.title = title;
    this.description = description;
    setLayout(new BorderLayout());
    content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
    add(content, BorderLayout.NORTH);
  }

  /**
   * Adds a listener to the events of this page.
   * @param listener  The listener.
   */
  public void addPageListener(PageListener listener) {
    listeners.add(listener);
  }

  void firePageEvent(PageEvent event) {
    for (PageListener listener : listeners) {
      listener.pageEventFired(event);
    }
  }

  /**
   * Sets whether NEXT or FINISH may leave this page; read after the page's listeners heard them.
   * @param allowClosing  false to keep the wizard on this page
   */
  public void setAllowClosing(boolean allowClosing) {
    this.allowClosing = allowClosing;
  }

  /**
   * Builds the content of the page; called once, the first time the page is shown.
   */
  protected abstract void initContentPane();

  /**
   * Adds a component to the content of the page.
   * @param component  The component.
   */
  public void addComponent(Component component) {
    content.add(component);
  }

  /**
   * Enables or disables the wizard's buttons for this page; called each time the page is shown.
   */
  public abstract void setupWizardButtons();

  /**
   * Enables (3301) or disables (3302) the owner's button of the given name.
   * @param id          3301 or 3302.
   * @param buttonName  BACK, NEXT, FINISH or CANCEL.
   */
  public void fireButtonEvent(int id, String buttonName) {
    owner.buttons.get(buttonName).setEnabled(id == 3301);
  }

  /**
   * Returns the wizard that holds this page.
   * @return the wizard
   */
  public WizardPanel getOwner() {
    return owner;
  }
}

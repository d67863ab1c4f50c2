// Stand-in for an outside library that can't be had here: a wizard showing one page at a time
// under a banner, with BACK, NEXT, FINISH and CANCEL buttons.
package com.jidesoft.wizard;

import com.jidesoft.dialog.PageEvent;
import com.jidesoft.dialog.PageList;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A wizard: a banner with the shown page's title and description, the page, and the buttons.
 */
public class WizardPanel extends JPanel {
  private static final long serialVersionUID = 1L;

  final Map<String, JButton> buttons = new HashMap<String, JButton>();
  private PageList pageList;
  private LinkedList<DefaultWizardPage> visited = new LinkedList<DefaultWizardPage>();
  private DefaultWizardPage currentPage;
  private DefaultWizardPage nextPage;
  private ActionListener finishAction;
  private ActionListener cancelAction;
  private JLabel titleLabel = new JLabel();
  private JLabel descriptionLabel = new JLabel();
  private JPanel pagePanel = new JPanel(new BorderLayout());

  /**
   * Creates a wizard of the given pages; none is shown until showPage is called.
   * @param pageList  The pages.
   */
  public WizardPanel(PageList pageList) {
    super(new BorderLayout());
    this.pageList = pageList;
    for (DefaultWizardPage page : pageList) {
      page.owner = this;
    }

    JPanel banner = new JPanel(new GridLayout(2, 1));
    banner.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
    banner.add(titleLabel);
    banner.add(descriptionLabel);
    add(banner, BorderLayout.NORTH);
    pagePanel.setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 8));
    add(pagePanel, BorderLayout.CENTER);

    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
    String[][] names = {{"BACK", "< Back"}, {"NEXT", "Next >"}, {"FINISH", "Finish"}, {"CANCEL", "Cancel"}};
    for (int i = 0; i < names.length; i++) {
      JButton button = new JButton(names[i][1]);
      button.setName(names[i][0]);
      button.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          buttonPressed((JButton) e.getSource());
        }
      });
      buttons.put(names[i][0], button);
      buttonPanel.add(button);
    }
    add(buttonPanel, BorderLayout.SOUTH);
  }

  private void buttonPressed(JButton button) {
    String name = button.getName();
    if (name.equals("BACK")) {
      if (!visited.isEmpty()) {
        showPage(visited.removeLast());
      }
    }
    else if (name.equals("CANCEL")) {
      cancelAction.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, name));
    }
    else {
      // NEXT and FINISH ask the shown page first; its listeners may keep it open.
      currentPage.firePageEvent(new PageEvent(button, 3200));
      if (!currentPage.allowClosing) {
        return;
      }
      if (name.equals("FINISH")) {
        finishAction.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, name));
        return;
      }
      DefaultWizardPage next = nextPage;
      nextPage = null;
      int index = pageList.indexOf(currentPage) + 1;
      if (next == null && index < pageList.size()) {
        next = pageList.getPage(index);
      }
      if (next != null) {
        visited.add(currentPage);
        showPage(next);
      }
    }
  }

  /**
   * Shows a page: builds its content the first time, sets up the buttons and tells its listeners.
   * @param page  The page.
   */
  public void showPage(DefaultWizardPage page) {
    currentPage = page;
    if (!page.initialized) {
      page.initialized = true;
      page.initContentPane();
    }
    titleLabel.setText(page.title);
    descriptionLabel.setText(page.description);
    pagePanel.removeAll();
    pagePanel.add(page, BorderLayout.CENTER);
    pagePanel.revalidate();
    pagePanel.repaint();
    page.setupWizardButtons();
    page.firePageEvent(new PageEvent(page, PageEvent.PAGE_OPENED));
  }

  /**
   * Returns the pages of the wizard.
   * @return the pages
   */
  public PageList getPageList() {
    return pageList;
  }

  /**
   * Sets the page that the next NEXT shows, once, instead of the next one in the list.
   * @param page  The page.
   */
  public void setNextPage(DefaultWizardPage page) {
    nextPage = page;
  }

  /**
   * Sets what FINISH does once the shown page allows closing.
   * @param action  The action.
   */
  public void setFinishAction(ActionListener action) {
    finishAction = action;
  }

  /**
   * Sets what CANCEL does.
   * @param action  The action.
   */
  public void setCancelAction(ActionListener action) {
    cancelAction = action;
  }
}

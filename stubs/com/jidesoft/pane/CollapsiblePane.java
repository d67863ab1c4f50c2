// Stand-in for an outside library that can't be had here: a titled pane whose title button shows or
// hides its content.
package com.jidesoft.pane;

import com.jidesoft.pane.event.CollapsiblePaneEvent;
import com.jidesoft.pane.event.CollapsiblePaneListener;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A pane with a title button above its content; a click on the title shows or hides the content.
 */
public class CollapsiblePane extends JPanel {
  private static final long serialVersionUID = 1L;

  private List<CollapsiblePaneListener> listeners = new ArrayList<CollapsiblePaneListener>();
  private Container contentPane = new JPanel();
  private boolean collapsed;

  /**
   * Creates an expanded pane.
   * @param title  The title.
   * @param icon   The icon beside the title.
   */
  public CollapsiblePane(String title, Icon icon) {
    super(new BorderLayout());
    JButton titleButton = new JButton(title, icon);
    titleButton.setHorizontalAlignment(JButton.LEADING);
    titleButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        collapse(!collapsed);
      }
    });
    add(titleButton, BorderLayout.NORTH);
    add(contentPane, BorderLayout.CENTER);
  }

  /**
   * Sets the style of the pane; this stand-in draws one style only.
   * @param style  The style.
   */
  public void setStyle(int style) {
  }

  /**
   * Collapses or expands the pane.
   * @param collapsed  true to collapse it
   * @throws PropertyVetoException never here
   */
  public void setCollapsed(boolean collapsed) throws PropertyVetoException {
    collapse(collapsed);
  }

  /**
   * Collapses or expands the pane; the listeners hear paneExpanding before it expands.
   * @param collapse  true to collapse it
   */
  public void collapse(boolean collapse) {
    // Only paneExpanding is fired here; the real CollapsiblePane also tells its listeners when the
    // pane has expanded, is collapsing and has collapsed.
    if (!collapse && collapsed) {
      for (CollapsiblePaneListener listener : listeners) {
        listener.paneExpanding(new CollapsiblePaneEvent(this));
      }
    }
    collapsed = collapse;
    contentPane.setVisible(!collapse);
    revalidate();
    repaint();
  }

  /**
   * Tells whether the content is shown.
   * @return true when expanded
   */
  public boolean isExpanded() {
    return !collapsed;
  }

  /**
   * Sets the content shown below the title.
   * @param contentPane  The content.
   */
  public void setContentPane(Container contentPane) {
    remove(this.contentPane);
    this.contentPane = contentPane;
    contentPane.setVisible(!collapsed);
    add(contentPane, BorderLayout.CENTER);
  }

  /**
   * Returns the content shown below the title.
   * @return the content
   */
  public Container getContentPane() {
    return contentPane;
  }

  /**
   * Adds a listener.
   * @param listener  The listener.
   */
  public void addCollapsiblePaneListener(CollapsiblePaneListener listener) {
    listeners.add(listener);
  }
}

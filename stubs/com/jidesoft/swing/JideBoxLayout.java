// Stand-in for an outside library that can't be had here: stacks components from top to bottom,
// the one axis the project lays out along.
package com.jidesoft.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

/**
 * Stacks the components of a container from top to bottom, each as wide as the container.
 * A FLEXIBLE component gets its preferred height; the VARY ones share the height that is left.
 */
public class JideBoxLayout implements LayoutManager2 {
  /** Constraint: the component keeps its preferred size. */
  public static final String FLEXIBLE = "flexible";
  /** Constraint: the component takes the space that is left. */
  public static final String VARY = "vary";

  private Map<Component, Object> constraints = new HashMap<Component, Object>();
  private int gap;

  /**
   * Creates the layout.
   * @param target  The container laid out.
   * @param axis    The axis; components are stacked along the page axis.
   * @param gap     The gap between two components.
   */
  public JideBoxLayout(Container target, int axis, int gap) {
    // The target and axis are ignored here; the real JideBoxLayout lays out along the axis given,
    // as BoxLayout does.
    this.gap = gap;
  }

  public void addLayoutComponent(Component comp, Object constraint) {
    constraints.put(comp, constraint);
  }

  public void addLayoutComponent(String name, Component comp) {
    constraints.put(comp, FLEXIBLE);
  }

  public void removeLayoutComponent(Component comp) {
    constraints.remove(comp);
  }

  public Dimension preferredLayoutSize(Container parent) {
    Insets insets = parent.getInsets();
    Dimension size = new Dimension(0, 0);
    for (Component c : parent.getComponents()) {
      if (c.isVisible()) {
        Dimension d = c.getPreferredSize();
        size.width = Math.max(size.width, d.width);
        size.height += d.height + gap;
      }
    }
    size.width += insets.left + insets.right;
    size.height += insets.top + insets.bottom;
    return size;
  }

  public Dimension minimumLayoutSize(Container parent) {
    return preferredLayoutSize(parent);
  }

  public Dimension maximumLayoutSize(Container target) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public void layoutContainer(Container parent) {
    Insets insets = parent.getInsets();
    int width = parent.getWidth() - insets.left - insets.right;
    int left = parent.getHeight() - insets.top - insets.bottom;
    int varying = 0;
    for (Component c : parent.getComponents()) {
      if (c.isVisible()) {
        left -= gap;
        if (VARY.equals(constraints.get(c))) {
          varying++;
        }
        else {
          left -= c.getPreferredSize().height;
        }
      }
    }
    int y = insets.top;
    for (Component c : parent.getComponents()) {
      if (c.isVisible()) {
        int height = VARY.equals(constraints.get(c)) ? Math.max(0, left / varying) : c.getPreferredSize().height;
        c.setBounds(insets.left, y, width, height);
        y += height + gap;
      }
    }
  }

  public float getLayoutAlignmentX(Container target) {
    return 0.5f;
  }

  public float getLayoutAlignmentY(Container target) {
    return 0.5f;
  }

  public void invalidateLayout(Container target) {
  }
}

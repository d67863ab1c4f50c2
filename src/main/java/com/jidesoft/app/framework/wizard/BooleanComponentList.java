package com.jidesoft.app.framework.wizard;

import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;

/**
 * A list of toggle buttons kept by name, each labelled with its name, whose states are read
 * together as properties.
 */
public class BooleanComponentList {
  /**
   * Insertion order fixes the order of getProperties. Putting a name again swaps in the new button
   * but keeps the name's first position.
   */
  private Map buttons = new LinkedHashMap();

  /**
   * Adds a check box to the list and to the given parent.
   * @param name    The name and text of the check box.
   * @param parent  The container it is added to.
   * @return the check box
   */
  public JCheckBox addCheckBox(String name, Container parent) {
    JCheckBox checkBox = new JCheckBox(name);
    // A second button under the same name replaces the first here. The first stays in the parent
    // but is no longer read or found by name.
    buttons.put(name, checkBox);
    parent.add(checkBox);
    return checkBox;
  }

  /**
   * Adds a radio button to the list, to the given parent and to the given group.
   * @param name    The name and text of the radio button.
   * @param parent  The container it is added to.
   * @param group   The group it belongs to.
   * @return the radio button
   */
  public JRadioButton addRadioButton(String name, Container parent, ButtonGroup group) {
    JRadioButton radioButton = new JRadioButton(name);
    // The group lets at most one of its buttons be selected, so selecting one sends a deselect
    // event to the one selected before.
    group.add(radioButton);
    buttons.put(name, radioButton);
    parent.add(radioButton);
    return radioButton;
  }

  /**
   * Adds radio buttons, all in one new group, to the list and to the given parent.
   * @param names   The names and texts of the radio buttons.
   * @param parent  The container they are added to.
   * @return the radio buttons, in the order of the names
   */
  public JRadioButton[] addRadioButtons(String[] names, Container parent) {
    ButtonGroup group = new ButtonGroup();
    JRadioButton[] radioButtons = new JRadioButton[names.length];
    for (int i = 0; i < names.length; i++) {
      radioButtons[i] = addRadioButton(names[i], parent, group);
    }
    return radioButtons;
  }

  /**
   * Returns the button last added under the given name.
   * @param name  The name.
   * @return the button, or null
   */
  public JToggleButton getButton(String name) {
    return (JToggleButton) buttons.get(name);
  }

  /**
   * Keeps the named buttons enabled exactly while the enabler is selected.
   * @param enabler  The name of the enabling button.
   * @param names    The names of the buttons it enables.
   */
  public void addEnablerSynced(String enabler, String[] names) {
    sync(enabler, names, false);
  }

  /**
   * Keeps the named buttons enabled exactly while the enabler is not selected.
   * @param enabler  The name of the disabling button.
   * @param names    The names of the buttons it disables.
   */
  public void addInvertedEnablerSynced(String enabler, String[] names) {
    sync(enabler, names, true);
  }

  /**
   * Every name must already have been added. An unknown enabler gives null and fails at
   * addItemListener. An unknown synced name fails in the first listener call.
   */
  private void sync(String enablerName, String[] names, final boolean inverted) {
    final JToggleButton enabler = getButton(enablerName);
    final JToggleButton[] synced = new JToggleButton[names.length];
    for (int i = 0; i < names.length; i++) {
      synced[i] = getButton(names[i]);
    }
    // Item events come on deselection too, also when a ButtonGroup deselects the enabler, so the
    // synced buttons follow every change. The event itself is ignored, which lets it be called
    // with null.
    ItemListener listener = new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        for (int i = 0; i < synced.length; i++) {
          // Enabled is selected XOR inverted: plain sync enables while selected, inverted sync
          // enables while not selected.
          synced[i].setEnabled(enabler.isSelected() != inverted);
        }
      }
    };
    enabler.addItemListener(listener);
    // Applies the enabler's current state at once, so the buttons are right before the first
    // change.
    listener.itemStateChanged(null);
  }

  /**
   * Returns the state of every button, by name, as "true" or "false".
   * @return a new Properties of the states
   */
  public Properties getProperties() {
    Properties props = new Properties();
    Iterator names = buttons.keySet().iterator();
    while (names.hasNext()) {
      String name = (String) names.next();
      // Reads the last button added under each name. Each call builds a new Properties.
      props.setProperty(name, String.valueOf(getButton(name).isSelected()));
    }
    return props;
  }
}

/*
 * Checks BooleanComponentList on plain panels, without a wizard: synced buttons track their
 * enabler, and the properties hold one entry for each name.
 */
package com.jidesoft.app.framework.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import org.junit.Test;

/**
 * The enabling rules and the properties that the pages rest on.
 */
public class BooleanComponentListTest {

  @Test
  public void enablersFollowTheirButtonAlsoWhenAGroupDeselectsIt() {
    BooleanComponentList list = new BooleanComponentList();
    JPanel panel = new JPanel();
    ButtonGroup group = new ButtonGroup();
    list.addRadioButton("On", panel, group);
    list.addRadioButton("Off", panel, group);
    list.addCheckBox("Follows", panel);
    list.addCheckBox("Opposes", panel);
    list.addEnablerSynced("On", new String[] {"Follows"});
    list.addInvertedEnablerSynced("On", new String[] {"Opposes"});
    // sync runs its listener once at setup, so before any click Follows is already off and Opposes
    // is on.
    assertFalse(list.getButton("Follows").isEnabled());
    assertTrue(list.getButton("Opposes").isEnabled());

    list.getButton("On").setSelected(true);
    assertTrue(list.getButton("Follows").isEnabled());
    assertFalse(list.getButton("Opposes").isEnabled());

    // Selecting Off deselects On through the shared group, which fires On's item listener just as
    // a direct click would.
    list.getButton("Off").setSelected(true);
    assertFalse(list.getButton("Follows").isEnabled());
    assertTrue(list.getButton("Opposes").isEnabled());
  }

  @Test
  public void propertiesHoldEveryNameWithTheLastButtonAddedUnderIt() {
    BooleanComponentList list = new BooleanComponentList();
    JPanel panel = new JPanel();
    list.addCheckBox("Rebuilt", panel).setSelected(true);
    list.addRadioButtons(new String[] {"Small", "Large"}, panel)[1].setSelected(true);
    // The second Rebuilt replaces the first, selected box in the map under the same key, so the
    // name counts once and reads the new box's false.
    list.addCheckBox("Rebuilt", panel);

    Properties props = list.getProperties();
    assertEquals(3, props.size());
    assertEquals("false", props.getProperty("Rebuilt"));
    assertEquals("false", props.getProperty("Small"));
    assertEquals("true", props.getProperty("Large"));
    assertEquals("Rebuilt", list.getButton("Rebuilt").getText());
  }
}

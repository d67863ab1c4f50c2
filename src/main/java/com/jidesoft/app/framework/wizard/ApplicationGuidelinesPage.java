/*
 * Builds a wizard page with two radio groups (guideline style and windowing style), two check
 * boxes and a screenshot preview, all registered in the page's BooleanComponentList by their label
 * text. Every button gets a PreviewUpdateAction that reads all current selections back from that
 * list and pushes them into the preview. On commit the page hands the button properties to the
 * code generator and picks the next page: page 2 when platform guidelines are chosen, page 3
 * otherwise. Several branches read the static JDAFApplicationWizard.flag and
 * JDAFWizardPage.sharedFlag, which other wizard pages also read and change.
 */
package com.jidesoft.app.framework.wizard;

import com.jidesoft.utils.SystemInfo;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Properties;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;

/**
 * The Application Guidelines page collects general settings that are related
 * with look and feel and the basic application type menu and capabilities.
 */
public class ApplicationGuidelinesPage extends JDAFWizardPage implements JDAFWizardConstants {

  private static final long serialVersionUID = 1L;

  /**
   * Assigned in initContentPane; the listeners dereference it, so it stays null until the content
   * pane has been built.
   */
  private ScreenshotComponent preview;

  /**
   * Constructor.
   *
   * @param owner  The owner JDAFApplicationWizard.
   * @param pageId The page ID.
   */
  public ApplicationGuidelinesPage(JDAFApplicationWizard owner, int pageId) {
    super("Application Guidelines", "Select application guidelines settings",
          owner, pageId);
  }

  protected void initContentPane() {
    // Read once into a local copy; the increment at the end of this method writes back to the
    // static field, so only later readers see the new value.
    int flag = JDAFApplicationWizard.flag;
    BooleanComponentList bcl = getBooleanComponents();

    VerticalPanel vp = new VerticalPanel();

    HorizontalPanel applicationGuidelinesPanel = new HorizontalPanel("Application Guidelines");
    ButtonGroup viewOptions = new ButtonGroup();
    // Labels double as keys: getButton looks buttons up by this text, and commitSettings reads the
    // committed property under the same string.
    bcl.addRadioButton("Use OS/Platform Guidelines", applicationGuidelinesPanel, viewOptions).setSelected(true);
    bcl.addRadioButton("Use Sun Java Guidelines", applicationGuidelinesPanel, viewOptions);

    bcl.getButton("Use OS/Platform Guidelines").addActionListener(new PreviewUpdateAction());
    bcl.getButton("Use Sun Java Guidelines").addActionListener(new PreviewUpdateAction());

    // With flag zero the guidelines panel is shown, followed by 16 units of space on Mac OS X and
    // 4 elsewhere; with any other flag the panel is never added, though its buttons are still
    // registered and wired.
    if (flag == 0) {
      vp.add(applicationGuidelinesPanel);

      // Specific OS Dependencies
      if (SystemInfo.isMacOSX()) { // MAC specific
        vp.addSpace(16);
        if (flag != 0) {
          vp.addSpace(4);
        }
      }
      else {
        vp.addSpace(4);
      }
    }
    else {
      vp.addSpace(4);
    }

    HorizontalPanel windowStylePanel = new HorizontalPanel("Windowing Styles");
    ButtonGroup windowOptions = new ButtonGroup();
    bcl.addRadioButton("OS Default", windowStylePanel, windowOptions).setSelected(true);
    bcl.addRadioButton("Tabbed", windowStylePanel, windowOptions);

    bcl.getButton("OS Default").addActionListener(new PreviewUpdateAction());
    bcl.getButton("Tabbed").addActionListener(new PreviewUpdateAction());

    JCheckBox windowsMDIBox = bcl.addCheckBox("Windows MDI", windowStylePanel);
    windowsMDIBox.addActionListener(new PreviewUpdateAction());
    JCheckBox docking = bcl.addCheckBox("Use JIDE Docking Framework", windowStylePanel);
    docking.addActionListener(new PreviewUpdateAction());

    // Links the Windows MDI box to the Sun Java Guidelines button by label, so both must already
    // be registered when this runs.
    bcl.addInvertedEnablerSynced("Use Sun Java Guidelines", new String[] {"Windows MDI"});

    vp.add(windowStylePanel);
    vp.addSpace(4);

    preview = new ScreenshotComponent();
    preview.setPreferredSize(new Dimension(1000,230));
    preview.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(), "Preview"));
    vp.add(preview);

    addComponent(vp);

    // Increments flag and stores it back in the shared static only when sharedFlag is nonzero;
    // ApplicationTypePage raises sharedFlag when flag is nonzero.
    if (JDAFWizardPage.sharedFlag != 0) {
      flag++;
      JDAFApplicationWizard.flag = flag;
    }
  }

  /**
   * Sends one event per wizard button: NEXT and BACK with code 3301, FINISH with 3302.
   */
  public void setupWizardButtons() {
    fireButtonEvent(3301, "NEXT");
    fireButtonEvent(3301, "BACK");
    fireButtonEvent(3302, "FINISH");
  }

  @Override
  public void commitSettings(JDAFApplicationWizard owner) {
    int flag = JDAFApplicationWizard.flag;
    // Built from the current button states, keyed by the button labels used above.
    Properties props = getBooleanComponents().getProperties();
    owner.getCodeGenerator().setApplicationPresentationSettings(props);

    // This relies on the key being present. A missing entry leaves usePlatformGuidelines null,
    // and the equals call below throws.
    String usePlatformGuidelines = props.getProperty("Use OS/Platform Guidelines");
    // With flag zero, "true" routes to page 2 and any other value to page 3, then the method
    // returns; with a nonzero flag it skips this and always lands on page 3.
    if (flag == 0) {
      if (usePlatformGuidelines.equals("true")) {
        getOwner().setNextPage(getOwner().getPageList().getPage(2));
      }
      else {
        getOwner().setNextPage(
                getOwner().getPageList().getPage(3));
      }
    }

    if (flag == 0) {
      return;
    }

    getOwner().setNextPage(
            getOwner().getPageList().getPage(3));
  }

  /**
   * Rebuilds the whole preview state from all buttons on every click instead of using the event
   * source, so a change to any one button still leaves a consistent preview.
   */
  private class PreviewUpdateAction extends AbstractAction {
    private static final long serialVersionUID = 1L;

    public void actionPerformed(ActionEvent e) {
      int flag = JDAFApplicationWizard.flag;
      // The preview shows OS default only when flag is zero and platform guidelines are selected;
      // every other case sets it to false.
      if(flag == 0) {
        if (getBooleanComponents().getButton("Use OS/Platform Guidelines").isSelected()) {
          preview.setUseOSDefault(true);
          if(flag != 0) {
            preview.setUseOSDefault(false);
          }
        }
        else {
          preview.setUseOSDefault(false);
        }
      }
      else {
        preview.setUseOSDefault(false);
      }


      // The two windowing radios share a ButtonGroup and one starts selected, so if "OS Default"
      // is not selected the preview is told "Tabbed".
      preview.setWindowingType(getBooleanComponents().getButton("OS Default").isSelected()?"OS Default":"Tabbed");
      preview.setWindowsMDI(getBooleanComponents().getButton("Windows MDI").isSelected());
      preview.setDocking(getBooleanComponents().getButton("Use JIDE Docking Framework").isSelected());
      // Repaints after all setters so the preview draws once with the full new state.
      preview.repaint();
    }
  }

}

/*
 * Builds the first wizard page: text fields for the application and vendor names, a GUI/console
 * radio pair with icons, and capability check boxes registered in the page's BooleanComponentList.
 * On commit it rejects a blank application name, stores the button properties plus both names in
 * the code generator, and routes to page 1 for a GUI application or page 4 for a console one.
 * getSteps reads those stored settings back, so once a console choice has been committed the step
 * list shrinks to two entries. The static name fields are set by the test setters and only take
 * effect as initial field text when initContentPane runs.
 */
package com.jidesoft.app.framework.wizard;

import com.jidesoft.icons.IconsFactory;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * The Application Type page collects the application name, the vendor name,
 * the application type and the basic application capabilities.
 */
public class ApplicationTypePage extends JDAFWizardPage implements JDAFWizardConstants {
  private static final long serialVersionUID = 1L;

  /**
   * Static, so one value is shared by every instance; it is read only as the initial text of the
   * field, and typing in the field never changes it.
   */
  private static String applicationName = "";
  private static String vendorName = "";

  private JTextField applicationNameField;
  private JTextField vendorNameField;

  /**
   * Test method for setting the application name.
   * @param name  The application name.
   */
  public static void setTestName(String name) {
    // Takes effect only if called before initContentPane builds the field.
    applicationName = name;
  }

  /**
   * Test method for setting the vendor name.
   * @param name  The vendor name.
   */
  public static void setTestVendorName(String name) {
    vendorName = name;
  }

  /**
   * Constructor.
   * @param owner   The owner JDAFApplicationWizard.
   * @param pageId  The page ID.
   */
  public ApplicationTypePage(JDAFApplicationWizard owner, int pageId) {
    super("Application Type", "Select general settings that best define your desktop application",
          owner, pageId);
  }

  @Override
  public List getSteps() {
    // Returns a two-step list when committed settings mark "Console Application" as "true"; in
    // every other case it defers to the superclass list.
    int flag = JDAFApplicationWizard.flag;
    if (flag == 0) {
      if (getApplication().getCodeGenerator().getApplicationTypeSettings() != null &&
              flag == 0) {
        if (getApplication().getCodeGenerator().getApplicationTypeSettings().
                getProperty("Console Application").equals("true")) {
          ArrayList steps = new ArrayList();

          steps.add("Application Type");
          steps.add("Code Generation Options");

          return steps;
        }
      }
    }

    return super.getSteps();
  }

  protected void initContentPane() {
    int flag = JDAFApplicationWizard.flag;
    BooleanComponentList bcl = getBooleanComponents();

    VerticalPanel vp = new VerticalPanel();

    // First panel for application name
    JPanel applicationNamePanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
    applicationNamePanel.setAlignmentX(LEFT_ALIGNMENT);
    applicationNamePanel.setBorder(new EmptyBorder(0, 3, 0, 0));
    applicationNamePanel.add(new JLabel("<html><body><b>Application Name</b></body></html>"));
    // Initial text comes from the static name; 23 columns sets the field's preferred width.
    applicationNameField = new JTextField(applicationName, 23);
    applicationNamePanel.add(applicationNameField);
    vp.add(applicationNamePanel);
    vp.addSpace(4);

    // Second panel for vendor name
    JPanel vendorNamePanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
    vendorNamePanel.setAlignmentX(LEFT_ALIGNMENT);
    vendorNamePanel.setBorder(new EmptyBorder(0, 3, 0, 0));
    vendorNamePanel.add(new JLabel("<html><body><b>Vendor Name</b></body></html>"));
    vendorNameField = new JTextField(vendorName, 23);
    vendorNamePanel.add(vendorNameField);
    vp.add(vendorNamePanel);
    vp.addSpace(20);

    // Application type panel
    HorizontalPanel applicationTypePanel = new HorizontalPanel("Application Type");
    applicationTypePanel.addSpace(30);

    // GUI Application panel
    VerticalPanel guiApplicationPanel = new VerticalPanel();
    guiApplicationPanel.setAlignmentX(0.5f);
    guiApplicationPanel.addSpace(5);

    ButtonGroup appTypes = new ButtonGroup();
    bcl.addRadioButton("GUI Application", guiApplicationPanel, appTypes).setAlignmentX(0.5f);
    // GUI Application starts selected, so with no user choice commit routes to page 1.
    bcl.getButton("GUI Application").setSelected(true);
    JLabel guiAppIcon = new JLabel(IconsFactory.getImageIcon(this.getClass(), "images/windows_sdi.png"));
    guiAppIcon.setAlignmentX(0.5f);
    guiApplicationPanel.add(guiAppIcon);
    vp.add(guiApplicationPanel);
    applicationTypePanel.add(guiApplicationPanel);

    applicationTypePanel.addSpace(30);

    // Console application panel

    VerticalPanel consoleApplicationPanel = new VerticalPanel();
    consoleApplicationPanel.setAlignmentX(0.5f);
    consoleApplicationPanel.addSpace(5);

    bcl.addRadioButton("Console Application", consoleApplicationPanel, appTypes).setAlignmentX(0.5f);
    JLabel consoleAppIcon = new JLabel(IconsFactory.getImageIcon(this.getClass(), "images/console.png"));
    consoleAppIcon.setAlignmentX(0.5f);
    consoleApplicationPanel.add(consoleAppIcon);
    applicationTypePanel.add(consoleApplicationPanel);
    vp.add(applicationTypePanel);

    // Application Settings Panel
    JPanel applicationFunctionalitySettings1 = new VerticalPanel();
    bcl.addCheckBox("Help", applicationFunctionalitySettings1).setSelected(true);
    bcl.addCheckBox("Printing", applicationFunctionalitySettings1).setSelected(true);
    JCheckBox useResourceBundle = bcl.addCheckBox("Use Resource Bundle", applicationFunctionalitySettings1);
    useResourceBundle.setSelected(true);

    // Links Use Resource Bundle to the GUI Application radio by label; both must already be
    // registered in the list.
    bcl.addEnablerSynced("GUI Application", new String[] {"Use Resource Bundle"});

    JPanel applicationFunctionalitySettings2 = new VerticalPanel();
    JCheckBox fileDocumentSupport = bcl.addCheckBox("File/Document Support", applicationFunctionalitySettings2);
    fileDocumentSupport.setSelected(true);
    bcl.addCheckBox("Allow Multiple Open Documents", applicationFunctionalitySettings2).setSelected(true);

    vp.addSpace(15);

    HorizontalPanel applicationSettingsPanel = new HorizontalPanel("Application Settings");
    applicationFunctionalitySettings1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 38));
    applicationSettingsPanel.add(applicationFunctionalitySettings1);
    applicationSettingsPanel.addSpace(10);
    applicationSettingsPanel.add(applicationFunctionalitySettings2);
    vp.add(applicationSettingsPanel);
    vp.addSpace(8);

    addComponent(vp);

    // Raises the static sharedFlag only when flag is nonzero; ApplicationGuidelinesPage checks
    // sharedFlag to decide whether to increment flag.
    if (flag != 0) {
      JDAFWizardPage.sharedFlag++;
    }
  }

  /**
   * NEXT is sent with code 3301, while BACK and FINISH are sent with 3302.
   */
  public void setupWizardButtons() {
    fireButtonEvent(3301, "NEXT");
    fireButtonEvent(3302, "BACK");
    fireButtonEvent(3302, "FINISH");
  }

  private boolean validateApplicationName() {
    int flag = JDAFApplicationWizard.flag;
    // Blank means empty after trimming, so a name of only spaces is rejected as well.
    boolean b = applicationNameField.getText().trim().equals("");
    if (flag == 0) {
      // A blank name shows a warning dialog over the wizard window and returns focus to the field
      // so the user can type straight away.
      if (b) {
        JOptionPane.showMessageDialog(getWindow(), "Please enter an Application Name",
                                      "Message", JOptionPane.WARNING_MESSAGE);
        applicationNameField.requestFocus();
        return false;
      }

      b = true;
    }

    return b;
  }

  @Override
  public void commitSettings(JDAFApplicationWizard owner) {
    // With flag zero a blank name blocks closing through setAllowClosing(false) and returns before
    // anything is stored in the code generator.
    int flag = JDAFApplicationWizard.flag;
    if (flag == 0) {
      if (!validateApplicationName()) {
        setAllowClosing(false);
        return;
      }
      Properties props = getBooleanComponents().getProperties();
      // The two names are added after getProperties, so they sit in the same Properties object
      // alongside the button-state keys.
      props.setProperty("Application Name", applicationNameField.getText());
      props.setProperty("Vendor Name", vendorNameField.getText());
      owner.getCodeGenerator().setApplicationTypeSettings(props);
      if (flag == 0) {
        // Any value other than "true" counts as GUI and goes to page 1; a console application goes
        // to page 4. getSteps tests the same property.
        if (!props.get("Console Application").equals("true")) {
          getOwner().setNextPage(getOwner().getPageList().getPage(1));
        }
        else {
          getOwner().setNextPage(getOwner().getPageList().getPage(4));
        }
      }
      if (flag != 0) {
        getOwner().setNextPage(getOwner().getPageList().getPage(1));
      }
    }
    else {
      // With a nonzero flag nothing is validated or stored and closing is disallowed.
      setAllowClosing(false);
    }
  }
}

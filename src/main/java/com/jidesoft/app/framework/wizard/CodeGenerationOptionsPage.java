/*
 * Builds the last page of the wizard: a leading-aligned row with a bold label, a 30-column text
 * field and a Browse button. On commit it hands the trimmed text, as a File, to the owner's code
 * generator, which Finish later writes into. commitSettings reads the field that initContentPane
 * creates, so the content pane must be built first.
 */
package com.jidesoft.app.framework.wizard;

import java.awt.FlowLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * The Code Generation Options page asks for the directory that the new
 * application's source is written into.
 */
public class CodeGenerationOptionsPage extends JDAFWizardPage implements JDAFWizardConstants {
  private static final long serialVersionUID = 1L;

  /**
   * Package-visible; the tests expect a directory chosen through Browse to land here.
   */
  JTextField destinationField;

  /**
   * Constructor.
   * @param owner   The owner JDAFApplicationWizard.
   * @param pageId  The page ID.
   */
  public CodeGenerationOptionsPage(JDAFApplicationWizard owner, int pageId) {
    super("Code Generation Options", "Select where the source of your desktop application is written",
          owner, pageId);
  }

  protected void initContentPane() {
    VerticalPanel vp = new VerticalPanel();

    JPanel destinationPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
    destinationPanel.setAlignmentX(LEFT_ALIGNMENT);
    destinationPanel.setBorder(new EmptyBorder(0, 3, 0, 0));
    destinationPanel.add(new JLabel("<html><body><b>Destination Source Directory</b></body></html>"));
    destinationField = new JTextField(30);
    destinationPanel.add(destinationField);
    destinationPanel.add(new JButton(new BrowseAction(this, "Browse...")));
    vp.add(destinationPanel);

    addComponent(vp);
  }

  /**
   * The tests expect Back and Finish enabled and Next disabled on this page.
   */
  public void setupWizardButtons() {
    fireButtonEvent(3302, "NEXT");
    fireButtonEvent(3301, "BACK");
    fireButtonEvent(3301, "FINISH");
  }

  @Override
  public void commitSettings(JDAFApplicationWizard owner) {
    String destination = destinationField.getText().trim();
    // Text of only spaces, such as "  ", trims to empty and is refused before the generator is
    // touched, so any earlier destination stays set. The tests expect the warning and the wizard
    // still open.
    if (destination.equals("")) {
      JOptionPane.showMessageDialog(getWindow(), "Please enter a Destination Source Directory",
                                    "Message", JOptionPane.WARNING_MESSAGE);
      destinationField.requestFocus();
      setAllowClosing(false);
      return;
    }
    owner.getCodeGenerator().setDestinationDirectory(new File(destination));
  }
}

package com.jidesoft.app.framework.wizard;

import com.jidesoft.dialog.PageEvent;
import com.jidesoft.dialog.PageList;
import com.jidesoft.dialog.PageListener;
import com.jidesoft.wizard.WizardPanel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * The wizard that creates a new JDAF Application: a window with the steps on
 * its left and the pages that collect the settings, which the code generator
 * writes out at Finish.
 */
public class JDAFApplicationWizard extends JFrame {
  private static final long serialVersionUID = 1L;

  static int flag = 0;
  static int mode = 0;

  private CodeGenerator codeGenerator = new CodeGenerator();
  private JList stepList = new JList();

  /**
   * Creates the wizard's window, showing the Application Type page.
   */
  public JDAFApplicationWizard() {
    super("New JDAF Application");

    // commitSettings routes by these indexes
    PageList pageList = new PageList();
    // The two User Interface Settings pages share index 2, so either one shows the same single
    // step.
    pageList.add(new ApplicationTypePage(this, 0));
    pageList.add(new ApplicationGuidelinesPage(this, 1));
    pageList.add(new UserInterfaceSettingsPage(this, 2));
    pageList.add(new UserInterfaceSettingsPage_CP(this, 2));
    pageList.add(new CodeGenerationOptionsPage(this, 3));

    // Each opened page supplies its own steps, so the list shrinks when a page shortens the route,
    // for example for a console application.
    PageListener stepUpdater = new PageListener() {
      public void pageEventFired(PageEvent event) {
        if (event.getID() == PageEvent.PAGE_OPENED) {
          JDAFWizardPage page = (JDAFWizardPage) event.getSource();
          stepList.setListData(page.getSteps().toArray());
          stepList.setSelectedIndex(page.getSelectedStepIndex());
        }
      }
    };
    // The listeners are added before showPage below, so opening the first page already fills the
    // step list.
    for (int i = 0; i < pageList.size(); i++) {
      pageList.getPage(i).addPageListener(stepUpdater);
    }

    WizardPanel wizard = new WizardPanel(pageList);
    wizard.setFinishAction(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        try {
          // The window is disposed only after the source was written. On IOException it stays
          // open, so the destination can be changed and Finish pressed again.
          codeGenerator.generate();
          dispose();
        }
        catch (IOException ex) {
          JOptionPane.showMessageDialog(JDAFApplicationWizard.this, "The source could not be written: " + ex.getMessage(),
                                        "Error", JOptionPane.ERROR_MESSAGE);
        }
      }
    });
    wizard.setCancelAction(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dispose();
      }
    });

    stepList.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    getContentPane().add(stepList, BorderLayout.WEST);
    getContentPane().add(wizard, BorderLayout.CENTER);
    // Closing the window disposes it, as Cancel does.
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    wizard.showPage(pageList.getPage(0));
    setSize(1100, 640);
    setLocationRelativeTo(null);
  }

  /**
   * Returns the code generator that the pages commit their settings to.
   * @return the code generator
   */
  public CodeGenerator getCodeGenerator() {
    return codeGenerator;
  }

  /**
   * Opens the wizard.
   * @param args  Not used.
   */
  public static void main(String[] args) {
    // The window is built and shown on the event dispatch thread.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        new JDAFApplicationWizard().setVisible(true);
      }
    });
  }
}

/*
 * Shows a directory picker and writes the chosen path into the owning page's destinationField. On
 * Mac OS X it first shows a native AWT FileDialog under a hidden throwaway Frame and, with flag
 * zero, returns there; otherwise it shows a JFileChooser limited to directories and parented to
 * the page window. Both pickers open in the user's home directory.
 */
package com.jidesoft.app.framework.wizard;

import com.jidesoft.utils.SystemInfo;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JTextField;

class BrowseRunnable implements Runnable {
  final BrowseAction action;

  BrowseRunnable(BrowseAction browseAction) {
    action = browseAction;
  }

  public void run() {
    int flag = JDAFApplicationWizard.flag;
    if (SystemInfo.isMacOSX()) {
      Frame owner = new Frame();
      FileDialog dialog = new FileDialog(owner,
                                         "Select the Destination Source Directory");
      dialog.setDirectory(System.getProperty("user.home"));
      dialog.setVisible(true);

      String directory = dialog.getDirectory();
      String file = dialog.getFile();
      // Disposing the hidden owner releases it and the dialog it owns once the choice is read.
      owner.dispose();
      if (directory != null) {
        JTextField destinationField = action.page.destinationField;
        if (flag == 0) {
          if (destinationField == null) {
            return;
          }
        }
        // FileDialog reports the directory and file name separately, so they are joined into one
        // path.
        destinationField.setText(new File(directory, file).toString());
      }

      // With a nonzero flag execution falls through, and the Swing chooser is shown after the
      // native dialog as well.
      if (flag == 0) {
        return;
      }
    }

    JFileChooser dlg = new JFileChooser(System.getProperty("user.home"));
    // Only directories can be picked. Unless a directory is approved, the field keeps its text.
    dlg.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    dlg.setDialogTitle("Select the Destination Source Directory");
    dlg.setMultiSelectionEnabled(false);
    // showOpenDialog blocks until the chooser closes; cancel or an error yields a null file, so
    // the field is left unchanged.
    int option = dlg.showOpenDialog(action.page.getWindow());
    File file = option == JFileChooser.APPROVE_OPTION ? dlg.getSelectedFile() : null;

    if (file != null) {
      action.page.destinationField.setText(file.toString());
    }
  }
}

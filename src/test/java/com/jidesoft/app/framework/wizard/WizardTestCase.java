/*
 * Base for Swing tests that open a JDAFApplicationWizard before each test and dispose every window
 * after it. Each read or change of a component goes through edt, which runs the task with
 * invokeAndWait and returns its result to the test thread. Components are found by walking the
 * component tree recursively, then picked by text, by name or by position. Modal dialogs are the
 * exception: clickForDialog posts the click with invokeLater, because invokeAndWait would block
 * until the dialog closed, and then polls for the dialog.
 */
package com.jidesoft.app.framework.wizard;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

/**
 * Opens the wizard as main does and drives it through its own window, on the event thread.
 */
public abstract class WizardTestCase {
  protected JDAFApplicationWizard wizard;

  @Before
  public void openWizard() throws Exception {
    wizard = edt(() -> {
      JDAFApplicationWizard w = new JDAFApplicationWizard();
      w.setVisible(true);
      return w;
    });
  }

  @After
  public void closeWindows() throws Exception {
    edt(() -> {
      for (Window w : Window.getWindows()) {
        w.dispose();
      }
      return null;
    });
  }

  /**
   * FutureTask keeps the task's result or exception, and get rethrows a failure wrapped in an
   * ExecutionException, so an error on the event thread fails the test.
   */
  static <T> T edt(Callable<T> task) throws Exception {
    FutureTask<T> future = new FutureTask<T>(task);
    SwingUtilities.invokeAndWait(future);
    return future.get();
  }

  static void run(Runnable task) throws Exception {
    edt(() -> {
      task.run();
      return null;
    });
  }

  /**
   * The walk is depth-first, with a parent listed before its children, and the root itself is
   * never included; a match that is a Container is searched as well.
   */
  static <T extends Component> List<T> all(Container root, Class<T> type) {
    List<T> found = new ArrayList<T>();
    for (Component c : root.getComponents()) {
      if (type.isInstance(c)) {
        found.add(type.cast(c));
      }
      if (c instanceof Container) {
        found.addAll(all((Container) c, type));
      }
    }
    return found;
  }

  static <T extends AbstractButton> T button(Container root, Class<T> type, String text) {
    // Text must match exactly; get throws NoSuchElementException when no button matches.
    return all(root, type).stream().filter(b -> text.equals(b.getText())).findFirst().get();
  }

  static Object field(Object owner, String name) throws Exception {
    Field field = owner.getClass().getDeclaredField(name);
    field.setAccessible(true);
    return field.get(owner);
  }

  JDAFWizardPage page() {
    return all(wizard, JDAFWizardPage.class).get(0);
  }

  JButton wizardButton(String name) {
    return all(wizard, JButton.class).stream().filter(b -> name.equals(b.getName())).findFirst().get();
  }

  void press(String name) throws Exception {
    run(() -> wizardButton(name).doClick());
  }

  /** Clicks the toggle button of that text on the page shown. */
  void toggle(String text) throws Exception {
    run(() -> button(page(), AbstractButton.class, text).doClick());
  }

  boolean enabled(String text) throws Exception {
    return edt(() -> button(page(), AbstractButton.class, text).isEnabled());
  }

  List<String> steps() throws Exception {
    return edt(() -> {
      JList list = all(wizard, JList.class).get(0);
      List<String> steps = new ArrayList<String>();
      for (int i = 0; i < list.getModel().getSize(); i++) {
        // The selected entry gets a * prefix, so a three-item list with index 1 selected gives [A,
        // *B, C].
        steps.add((i == list.getSelectedIndex() ? "*" : "") + list.getModel().getElementAt(i));
      }
      return steps;
    });
  }

  void type(int fieldIndex, String text) throws Exception {
    run(() -> all(page(), JTextField.class).get(fieldIndex).setText(text));
  }

  /** Fills Application Type with a name and vendor and goes on from it. */
  void nextFromApplicationType(boolean console) throws Exception {
    type(0, "My Editor 2");
    type(1, "Acme");
    if (console) {
      toggle("Console Application");
    }
    press("NEXT");
  }

  /** Clicks, from outside the event thread, a button that opens a modal dialog, and returns it. */
  static JDialog clickForDialog(AbstractButton button) throws Exception {
    SwingUtilities.invokeLater(() -> button.doClick());
    // At most 200 polls, 50 ms apart, wait about ten seconds before giving up.
    for (int i = 0; i < 200; i++) {
      Thread.sleep(50);
      JDialog dialog = edt(() -> {
        for (Window w : Window.getWindows()) {
          // isShowing skips windows that getWindows still lists after they were hidden or
          // disposed.
          if (w instanceof JDialog && w.isShowing()) {
            return (JDialog) w;
          }
        }
        return null;
      });
      if (dialog != null) {
        return dialog;
      }
    }
    throw new AssertionError("no dialog opened");
  }

  /** Checks the start of the message of a modal JOptionPane dialog and closes it. */
  static void closeMessage(JDialog dialog, String message) throws Exception {
    String shown = edt(() -> (String) all(dialog, JOptionPane.class).get(0).getMessage());
    assertTrue(shown, shown.startsWith(message));
    run(() -> dialog.dispose());
    // The empty task waits until the events queued while the dialog closed have run, including the
    // rest of the click that opened it.
    run(() -> { });
  }
}

/*
 * Runs each job of the wizard through the live window, pressing its buttons and toggling its boxes
 * by their text. It then checks the open page, the step list, the button states, the preview and
 * the settings stored in the CodeGenerator.
 */
package com.jidesoft.app.framework.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jidesoft.pane.CollapsiblePane;

import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * One test a job of the wizard, driven through the window that main opens.
 */
public class WizardJobsTest extends WizardTestCase {

  @Test
  public void startShowsApplicationTypeAndCancelDisposes() throws Exception {
    // The step list shows the open page's steps and marks the current one with a leading asterisk.
    assertTrue(page() instanceof ApplicationTypePage);
    assertEquals(Arrays.asList("*Application Type", "Application Guidelines", "User Interface Settings",
                               "Code Generation Options"), steps());
    assertFalse(wizardButton("BACK").isEnabled());
    assertFalse(wizardButton("FINISH").isEnabled());
    assertTrue(wizardButton("NEXT").isEnabled());
    press("CANCEL");
    assertFalse(wizard.isDisplayable());
  }

  @Test
  public void closingTheWindowDisposesIt() throws Exception {
    // The frame disposes on close rather than hiding, so a closing event alone ends it.
    run(() -> wizard.dispatchEvent(new WindowEvent(wizard, WindowEvent.WINDOW_CLOSING)));
    assertFalse(wizard.isDisplayable());
  }

  @Test
  public void applicationTypeWarnsOnBlankName() throws Exception {
    // A name of only spaces is refused: the page stays, and no type settings reach the generator,
    // which still returns null.
    type(0, "  ");
    closeMessage(clickForDialog(wizardButton("NEXT")), "Please enter an Application Name");
    assertTrue(page() instanceof ApplicationTypePage);
    assertNull(wizard.getCodeGenerator().getApplicationTypeSettings());
  }

  @Test
  public void guiApplicationStoresEverySettingAndGoesToGuidelines() throws Exception {
    // Use Resource Bundle is disabled while Console Application is chosen and enabled again once
    // GUI Application is chosen.
    toggle("Console Application");
    assertFalse(enabled("Use Resource Bundle"));
    toggle("GUI Application");
    assertTrue(enabled("Use Resource Bundle"));
    toggle("Printing");
    nextFromApplicationType(false);

    Properties settings = wizard.getCodeGenerator().getApplicationTypeSettings();
    assertEquals("My Editor 2", settings.getProperty("Application Name"));
    assertEquals("Acme", settings.getProperty("Vendor Name"));
    assertEquals("true", settings.getProperty("GUI Application"));
    assertEquals("false", settings.getProperty("Console Application"));
    assertEquals("false", settings.getProperty("Printing"));
    // The page stores nine names in all; only the five above are checked.
    assertEquals(9, settings.size());
    assertTrue(page() instanceof ApplicationGuidelinesPage);
    assertEquals("*Application Guidelines", steps().get(1));
    assertTrue(wizardButton("BACK").isEnabled());
  }

  /**
   * Choosing Console Application routes Next past the guidelines and interface pages, and the step
   * list shrinks to the two steps that remain.
   */
  @Test
  public void consoleApplicationSkipsToCodeGenerationAndShortensTheSteps() throws Exception {
    nextFromApplicationType(true);
    assertTrue(page() instanceof CodeGenerationOptionsPage);
    assertTrue(wizardButton("FINISH").isEnabled());
    assertFalse(wizardButton("NEXT").isEnabled());
    press("BACK");
    assertTrue(page() instanceof ApplicationTypePage);
    assertEquals(Arrays.asList("*Application Type", "Code Generation Options"), steps());
  }

  @Test
  public void guidelinesRedrawThePreviewAndRoute() throws Exception {
    nextFromApplicationType(false);
    ScreenshotComponent preview = all(page(), ScreenshotComponent.class).get(0);
    toggle("Windows MDI");
    toggle("Use JIDE Docking Framework");
    // Each preview image's description is its path, which names the platform, the style and
    // whether docking is on.
    assertTrue(scaledImage(preview, "windows").endsWith("/images/screenshots_scaled/windows_mdi_dock.png"));
    toggle("Tabbed");
    assertTrue(scaledImage(preview, "gnome").endsWith("/images/screenshots_scaled/gnome_tdi_dock.png"));
    assertTrue(paintsWindowsScreenshot(preview));

    // Sun Java Guidelines disables Windows MDI, drops the Windows screenshot from the painted
    // preview and routes Next to the Java Cross-Platform page. Switching back to OS/Platform
    // Guidelines re-enables Windows MDI and routes Next to the all-platform page.
    toggle("Use Sun Java Guidelines");
    assertFalse(enabled("Windows MDI"));
    assertFalse(paintsWindowsScreenshot(preview));
    press("NEXT");
    assertTrue(page() instanceof UserInterfaceSettingsPage_CP);
    // Next committed the guidelines, so the Tabbed choice made earlier is stored even though the
    // route changed.
    assertEquals("true", wizard.getCodeGenerator().getApplicationPresentationSettings().getProperty("Tabbed"));

    press("BACK");
    toggle("Use OS/Platform Guidelines");
    assertTrue(enabled("Windows MDI"));
    press("NEXT");
    assertTrue(page() instanceof UserInterfaceSettingsPage);
  }

  /**
   * Reads the preview's screenshotLabels map, keyed by platform name, and returns the description
   * of that label's icon.
   */
  private static String scaledImage(ScreenshotComponent preview, String name) throws Exception {
    return edt(() -> {
      JLabel label = (JLabel) ((Map) field(preview, "screenshotLabels")).get(name);
      return ((ImageIcon) label.getIcon()).getDescription();
    });
  }

  /** The Windows screenshot is the last one; only it covers this point of the preview. */
  private static boolean paintsWindowsScreenshot(ScreenshotComponent preview) throws Exception {
    // Paints the whole preview into an off-screen image and samples one pixel 680 right of the
    // left inset and 100 below the top inset; opaque white there counts as the Windows screenshot.
    return edt(() -> {
      BufferedImage image = new BufferedImage(preview.getWidth(), preview.getHeight(), BufferedImage.TYPE_INT_RGB);
      preview.paint(image.getGraphics());
      return image.getRGB(preview.getInsets().left + 680, preview.getInsets().top + 100) == 0xFFFFFFFF;
    });
  }

  @Test
  public void previewRaisesTheHoveredScreenshotAndEnlargesItOnDoubleClick() throws Exception {
    nextFromApplicationType(false);
    ScreenshotComponent preview = all(page(), ScreenshotComponent.class).get(0);
    // 3 * 194 + 10 puts the pointer 592 pixels in from the left inset; hovering there makes the
    // Windows label the selected one.
    int x = edt(() -> preview.getInsets().left + 3 * 194 + 10);
    int y = edt(() -> preview.getInsets().top + 60);
    run(() -> preview.dispatchEvent(new MouseEvent(preview, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false)));
    assertEquals(edt(() -> ((Map) field(preview, "screenshotLabels")).get("windows")), edt(() -> field(preview, "selectedLabel")));

    // A click count of 2 opens an owned dialog with the full-size Windows SDI image, and a single
    // click on that image disposes the dialog.
    run(() -> preview.dispatchEvent(new MouseEvent(preview, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 2, false)));
    JDialog enlarged = edt(() -> (JDialog) wizard.getOwnedWindows()[0]);
    JLabel label = edt(() -> all(enlarged, JLabel.class).get(0));
    assertTrue(enlarged.isShowing());
    assertTrue(((ImageIcon) label.getIcon()).getDescription().endsWith("/images/screenshots/windows_sdi.png"));
    run(() -> label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false)));
    assertFalse(enlarged.isDisplayable());
  }

  private CollapsiblePane pane(String title) throws Exception {
    // Each pane is found through its title button, whose parent is the CollapsiblePane.
    return edt(() -> (CollapsiblePane) button(page(), JButton.class, title).getParent());
  }

  private void click(CollapsiblePane pane, String text) throws Exception {
    run(() -> button(pane, JCheckBox.class, text).doClick());
  }

  @Test
  public void allPlatformPageKeepsOnePaneOpenAndStoresEachPlatform() throws Exception {
    nextFromApplicationType(false);
    press("NEXT");
    assertTrue(page() instanceof UserInterfaceSettingsPage);
    assertEquals("*User Interface Settings", steps().get(2));
    CollapsiblePane java = pane("Java Cross-Platform");
    CollapsiblePane gnome = pane("Linux-Gnome");
    CollapsiblePane windows = pane("Windows XP");
    // All four panes start collapsed, and opening Linux-Gnome closes Java Cross-Platform, so
    // opening one pane closes the other.
    assertFalse(java.isExpanded() || gnome.isExpanded() || pane("Mac OS X").isExpanded() || windows.isExpanded());
    run(() -> button(java, JButton.class, "Java Cross-Platform").doClick());
    run(() -> button(gnome, JButton.class, "Linux-Gnome").doClick());
    assertTrue(gnome.isExpanded());
    assertFalse(java.isExpanded());

    // Each pane has its own buttons: unticking Use Tool Bars in Linux-Gnome disables only that
    // pane's Dockable.
    click(gnome, "Use Tool Bars");
    assertFalse(edt(() -> button(gnome, JCheckBox.class, "Dockable").isEnabled()));
    assertTrue(edt(() -> button(java, JCheckBox.class, "Dockable").isEnabled()));
    // Without Windows MDI, the Windows XP pane has no Show Exit Dialog box.
    assertTrue(edt(() -> all(windows, JCheckBox.class).stream().noneMatch(b -> b.getText().equals("Show Exit Dialog"))));
    // Two clicks leave Use Tool Bars as it started.
    click(windows, "Use Tool Bars");
    click(windows, "Use Tool Bars");
    toggle("Change OS/Platform Defaults");
    toggle("Splash Screen");
    press("NEXT");

    CodeGenerator generator = wizard.getCodeGenerator();
    assertTrue(page() instanceof CodeGenerationOptionsPage);
    assertEquals("true", generator.getUserInterfaceGeneralSettings().getProperty("Splash Screen"));
    assertEquals("true", generator.getUserInterfaceGeneralSettings().getProperty("Change OS/Platform Defaults"));
    // Each pane's settings are stored under its title, so Linux-Gnome keeps its unticked Use Tool
    // Bars while Java Cross-Platform keeps the default.
    assertEquals("false", generator.getUserInterfaceGeneralSettings("Linux-Gnome").getProperty("Use Tool Bars"));
    assertEquals("true", generator.getUserInterfaceGeneralSettings("Java Cross-Platform").getProperty("Use Tool Bars"));
    assertEquals("true", generator.getUserInterfaceGeneralSettings("Mac OS X").getProperty("Normal"));
    assertEquals("true", generator.getUserInterfaceGeneralSettings("Windows XP").getProperty("Use JIDE Action Framework"));
  }

  @Test
  public void windowsPaneIsRebuiltWhenWindowsMdiChanges() throws Exception {
    // Going back and changing Windows MDI rebuilds the Windows XP pane. It stays expanded and now
    // shows Show Exit Dialog and Maximize Main Window, both ticked.
    nextFromApplicationType(false);
    press("NEXT");
    run(() -> button(page(), JButton.class, "Windows XP").doClick());
    press("BACK");
    toggle("Windows MDI");
    press("NEXT");
    CollapsiblePane windows = pane("Windows XP");
    assertTrue(windows.isExpanded());
    assertTrue(edt(() -> button(windows, JCheckBox.class, "Show Exit Dialog").isSelected()));
    assertTrue(edt(() -> button(windows, JCheckBox.class, "Maximize Main Window").isSelected()));
  }

  @Test
  public void javaCrossPlatformPageStoresItsSettings() throws Exception {
    nextFromApplicationType(false);
    toggle("Use Sun Java Guidelines");
    press("NEXT");
    toggle("Use Tool Bars");
    // Large Tool Bars follows Use Tool Bars on this page.
    assertFalse(enabled("Large Tool Bars"));
    toggle("Preferences");
    press("NEXT");

    CodeGenerator generator = wizard.getCodeGenerator();
    assertTrue(page() instanceof CodeGenerationOptionsPage);
    assertEquals("true", generator.getUserInterfaceGeneralSettings().getProperty("Preferences"));
    assertEquals("false", generator.getUserInterfaceGeneralSettings("Java Cross-Platform").getProperty("Use Tool Bars"));
    // The Java Cross-Platform page stores only its own platform, so Windows XP has no settings.
    assertNull(generator.getUserInterfaceGeneralSettings("Windows XP"));
  }

  @Test
  public void browseFillsTheDestinationOnlyWhenADirectoryIsChosen() throws Exception {
    nextFromApplicationType(true);
    File chosen = Files.createTempDirectory("chosen").toFile();
    JTextField destination = edt(() -> all(page(), JTextField.class).get(0));
    JButton browse = edt(() -> button(page(), JButton.class, "Browse..."));

    // Browse opens a file chooser limited to directories. Approving fills the destination field
    // with the chosen path, while cancelling leaves the typed text alone.
    JDialog dialog = clickForDialog(browse);
    JFileChooser chooser = edt(() -> all(dialog, JFileChooser.class).get(0));
    assertEquals(JFileChooser.DIRECTORIES_ONLY, chooser.getFileSelectionMode());
    run(() -> {
      chooser.setSelectedFile(chosen);
      chooser.approveSelection();
    });
    run(() -> { });
    assertEquals(chosen.toString(), destination.getText());

    run(() -> destination.setText("kept"));
    JDialog again = clickForDialog(browse);
    JFileChooser second = edt(() -> all(again, JFileChooser.class).get(0));
    run(() -> {
      second.setSelectedFile(chosen);
      second.cancelSelection();
    });
    run(() -> { });
    assertEquals("kept", destination.getText());
  }

  @Test
  public void backReturnsAlongTheVisitedPagesAndNextRoutesAgain() throws Exception {
    // Back retraces the route actually taken, through the Java Cross-Platform page. After
    // switching to Console Application, Next skips straight to code generation and Back returns
    // directly.
    nextFromApplicationType(false);
    toggle("Use Sun Java Guidelines");
    press("NEXT");
    press("NEXT");
    assertTrue(page() instanceof CodeGenerationOptionsPage);
    press("BACK");
    assertTrue(page() instanceof UserInterfaceSettingsPage_CP);
    press("BACK");
    assertTrue(page() instanceof ApplicationGuidelinesPage);
    press("BACK");
    assertTrue(page() instanceof ApplicationTypePage);
    toggle("Console Application");
    press("NEXT");
    assertTrue(page() instanceof CodeGenerationOptionsPage);
    press("BACK");
    assertTrue(page() instanceof ApplicationTypePage);
  }
}

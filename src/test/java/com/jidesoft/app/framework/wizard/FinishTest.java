/*
 * Drives Finish through the wizard and also calls CodeGenerator directly, then reads back the
 * written Java file to check its header comment of sorted settings and its main method.
 */
package com.jidesoft.app.framework.wizard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Test;

/**
 * Finish writes the new application's source from the settings stored on the way.
 */
public class FinishTest extends WizardTestCase {

  private static String read(File file) throws Exception {
    return new String(Files.readAllBytes(file.toPath()), "UTF-8");
  }

  @Test
  public void finishWritesTheGuiApplicationAndCloses() throws Exception {
    File dir = Files.createTempDirectory("finish").toFile();
    toggle("File/Document Support");
    nextFromApplicationType(false);
    toggle("Tabbed");
    toggle("Use JIDE Docking Framework");
    press("NEXT");
    toggle("Splash Screen");
    press("NEXT");
    // The out subdirectory doesn't exist yet; generate makes it before writing.
    type(0, dir + "/out");
    press("FINISH");

    assertFalse(wizard.isDisplayable());
    // My Editor 2 loses its spaces, which aren't Java identifier parts, giving MyEditor2.
    String source = read(new File(dir, "out/MyEditor2.java"));
    assertTrue(source, source.startsWith("/*\n * My Editor 2\n * Vendor: Acme\n"));
    // Each settings group is copied into a TreeMap before it is written, so keys come out sorted:
    // Allow Multiple Open Documents before Application Name.
    assertTrue(source.indexOf(" * Allow Multiple Open Documents = true\n") < source.indexOf(" * Application Name = My Editor 2\n"));
    assertTrue(source.contains(" * File/Document Support = false\n * GUI Application = true\n"));
    assertTrue(source.contains(" * Tabbed = true\n"));
    assertTrue(source.contains(" * Splash Screen = true\n"));
    // Platform settings follow the general groups, each key prefixed with its platform name.
    assertTrue(source.contains(" * Windows XP: Use Tool Bars = true\n"));
    assertTrue(source.contains("import com.jidesoft.app.framework.gui.GUIApplication;\n\npublic class MyEditor2 {\n"));
    // Tabbed yields TDI because Windows MDI stays false and is checked first. File/Document
    // Support was toggled off, hence GUIApplication without the filebased package.
    assertTrue(source.contains("    GUIApplication application = new GUIApplication(\"My Editor 2\", GUIApplication.TDI_APPLICATION_STYLE);\n"
                               + "    application.getApplicationUIManager().setUseJideDockingFramework(true);\n"
                               + "    application.run(args);\n  }\n}\n"));
  }

  @Test
  public void finishWritesAConsoleApplicationWithoutTheSkippedSettings() throws Exception {
    File dir = Files.createTempDirectory("console").toFile();
    nextFromApplicationType(true);
    type(0, dir.toString());
    press("FINISH");

    String source = read(new File(dir, "MyEditor2.java"));
    assertTrue(source.contains(" * Console Application = true\n"));
    // The console route never opens the guidelines or user interface pages, so those settings stay
    // null and appendSettings writes nothing for them.
    assertFalse(source.contains("Tabbed"));
    assertFalse(source.contains("Windows XP:"));
    assertTrue(source.contains("public class MyEditor2 {\n  public static void main(String[] args) {\n"
                               + "    System.out.println(\"My Editor 2\");\n  }\n}\n"));
  }

  @Test
  public void finishWarnsOnBlankDestinationAndStaysWhenTheSourceCannotBeWritten() throws Exception {
    nextFromApplicationType(true);
    closeMessage(clickForDialog(wizardButton("FINISH")), "Please enter a Destination Source Directory");
    assertTrue(wizard.isDisplayable());

    // A path under a regular file can't be made a directory, so generate throws IOException, which
    // the finish action shows as an error without disposing the window.
    File notADirectory = File.createTempFile("file", ".txt");
    type(0, notADirectory + "/out");
    closeMessage(clickForDialog(wizardButton("FINISH")), "The source could not be written");
    assertTrue(wizard.isDisplayable());
  }

  @Test
  public void fileBasedMdiApplicationWithoutDocking() throws Exception {
    CodeGenerator generator = new CodeGenerator();
    Properties type = new Properties();
    // The leading 2 can't start an identifier, and the quotes and spaces aren't kept, so the class
    // is QuotedTool, while the string literal keeps them escaped.
    type.setProperty("Application Name", "2 \"Quoted\" Tool");
    type.setProperty("Vendor Name", "Acme");
    type.setProperty("Console Application", "false");
    type.setProperty("File/Document Support", "true");
    Properties presentation = new Properties();
    presentation.setProperty("Windows MDI", "true");
    // Both style keys are true; MDI wins because it is tested before Tabbed.
    presentation.setProperty("Tabbed", "true");
    presentation.setProperty("Use JIDE Docking Framework", "false");
    generator.setApplicationTypeSettings(type);
    generator.setApplicationPresentationSettings(presentation);
    generator.setDestinationDirectory(Files.createTempDirectory("filebased").toFile());

    String source = read(generator.generate());
    assertTrue(source.contains("import com.jidesoft.app.framework.gui.filebased.FileBasedApplication;\n\npublic class QuotedTool {\n"));
    assertTrue(source.contains("    FileBasedApplication application = new FileBasedApplication(\"2 \\\"Quoted\\\" Tool\", "
                               + "FileBasedApplication.MDI_APPLICATION_STYLE);\n    application.run(args);\n"));
  }
}

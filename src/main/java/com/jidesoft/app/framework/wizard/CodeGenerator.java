package com.jidesoft.app.framework.wizard;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Holds the settings that the wizard's pages commit, and writes the new application's source
 * from them.
 */
public class CodeGenerator {
  private Properties applicationTypeSettings;
  private Properties applicationPresentationSettings;
  private Properties userInterfaceGeneralSettings;
  /**
   * Sorted by platform name, so the platforms are written in a stable order.
   */
  private Map platformSettings = new TreeMap();
  private File destinationDirectory;

  /**
   * Returns the settings of the Application Type page.
   * @return the settings, or null until committed
   */
  public Properties getApplicationTypeSettings() {
    return applicationTypeSettings;
  }

  /**
   * Sets the settings of the Application Type page.
   * @param settings  The settings.
   */
  public void setApplicationTypeSettings(Properties settings) {
    applicationTypeSettings = settings;
  }

  /**
   * Returns the settings of the Application Guidelines page.
   * @return the settings, or null until committed
   */
  public Properties getApplicationPresentationSettings() {
    return applicationPresentationSettings;
  }

  /**
   * Sets the settings of the Application Guidelines page.
   * @param settings  The settings.
   */
  public void setApplicationPresentationSettings(Properties settings) {
    applicationPresentationSettings = settings;
  }

  /**
   * Returns the general user interface settings.
   * @return the settings, or null until committed
   */
  public Properties getUserInterfaceGeneralSettings() {
    return userInterfaceGeneralSettings;
  }

  /**
   * Sets the general user interface settings.
   * @param settings  The settings.
   */
  public void setUserInterfaceGeneralSettings(Properties settings) {
    userInterfaceGeneralSettings = settings;
  }

  /**
   * Returns the user interface settings of one platform.
   * @param platform  The platform name.
   * @return the settings, or null until committed
   */
  public Properties getUserInterfaceGeneralSettings(String platform) {
    return (Properties) platformSettings.get(platform);
  }

  /**
   * Sets the user interface settings of one platform.
   * @param platform  The platform name.
   * @param settings  The settings.
   */
  public void setUserInterfaceGeneralSettings(String platform, Properties settings) {
    platformSettings.put(platform, settings);
  }

  /**
   * Sets the directory that the source is written into.
   * @param directory  The directory.
   */
  public void setDestinationDirectory(File directory) {
    destinationDirectory = directory;
  }

  /**
   * Writes the new application's main class into the destination directory, made when missing.
   * @return the file written
   * @throws IOException when the directory or the file can't be written
   */
  public File generate() throws IOException {
    // Application Type settings with an Application Name must have been committed, and the
    // destination set; otherwise this method throws NullPointerException.
    String name = applicationTypeSettings.getProperty("Application Name");
    StringBuffer className = new StringBuffer();
    for (int i = 0; i < name.length(); i++) {
      char c = name.charAt(i);
      // Keeps only the characters legal in a Java class name. Characters before the first legal
      // start are dropped: "2 \"Quoted\" Tool" gives QuotedTool, "My Editor 2" gives MyEditor2.
      if (className.length() == 0 ? Character.isJavaIdentifierStart(c) : Character.isJavaIdentifierPart(c)) {
        className.append(c);
      }
    }
    // Backslashes are escaped before quotes, so the backslashes added for quotes are not doubled.
    // For example, 2 "Quoted" Tool becomes "2 \"Quoted\" Tool".
    String literal = "\"" + name.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";

    StringBuffer source = new StringBuffer();
    source.append("/*\n * ").append(name).append("\n * Vendor: ")
          .append(applicationTypeSettings.getProperty("Vendor Name")).append("\n *\n");
    // Pages that were never committed have null settings and are skipped, so a console run lists
    // no presentation or platform settings.
    appendSettings(source, "", applicationTypeSettings);
    appendSettings(source, "", applicationPresentationSettings);
    appendSettings(source, "", userInterfaceGeneralSettings);
    Iterator platforms = platformSettings.keySet().iterator();
    while (platforms.hasNext()) {
      String platform = (String) platforms.next();
      appendSettings(source, platform + ": ", (Properties) platformSettings.get(platform));
    }
    source.append(" */\n\n");

    // The GUI branch reads presentation settings without a null check, so it needs the Application
    // Guidelines page committed.
    if (applicationTypeSettings.getProperty("Console Application").equals("true")) {
      source.append("public class ").append(className).append(" {\n")
            .append("  public static void main(String[] args) {\n")
            .append("    System.out.println(").append(literal).append(");\n");
    }
    else {
      boolean fileBased = applicationTypeSettings.getProperty("File/Document Support").equals("true");
      String type = fileBased ? "FileBasedApplication" : "GUIApplication";
      String style = "SDI";
      // MDI wins over Tabbed, and neither gives SDI. Both true gives MDI.
      if (applicationPresentationSettings.getProperty("Windows MDI").equals("true")) {
        style = "MDI";
      }
      else if (applicationPresentationSettings.getProperty("Tabbed").equals("true")) {
        style = "TDI";
      }
      // The file-based type lives in the filebased subpackage. GUIApplication does not.
      source.append("import com.jidesoft.app.framework.gui.").append(fileBased ? "filebased." : "")
            .append(type).append(";\n\n")
            .append("public class ").append(className).append(" {\n")
            .append("  public static void main(String[] args) {\n")
            .append("    ").append(type).append(" application = new ").append(type).append("(")
            .append(literal).append(", ").append(type).append(".").append(style).append("_APPLICATION_STYLE);\n");
      if (applicationPresentationSettings.getProperty("Use JIDE Docking Framework").equals("true")) {
        source.append("    application.getApplicationUIManager().setUseJideDockingFramework(true);\n");
      }
      source.append("    application.run(args);\n");
    }
    source.append("  }\n}\n");

    // Makes missing parents too and passes over an existing directory. It throws IOException when
    // a part of the path is a file.
    Files.createDirectories(destinationDirectory.toPath());
    File file = new File(destinationDirectory, className + ".java");
    // Files.write with no options creates or truncates, so an existing file of the same name is
    // overwritten.
    Files.write(file.toPath(), source.toString().getBytes("UTF-8"));
    return file;
  }

  private void appendSettings(StringBuffer source, String prefix, Properties settings) {
    if (settings == null) {
      return;
    }
    // The sorted copy gives a stable key order, whatever the Properties hash order is.
    Iterator entries = new TreeMap(settings).entrySet().iterator();
    while (entries.hasNext()) {
      Map.Entry entry = (Map.Entry) entries.next();
      source.append(" * ").append(prefix).append(entry.getKey()).append(" = ").append(entry.getValue()).append("\n");
    }
  }
}

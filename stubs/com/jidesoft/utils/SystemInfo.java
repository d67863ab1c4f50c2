// Stand-in for an outside library that can't be had here: tells the operating system from os.name.
package com.jidesoft.utils;

/**
 * Facts about the system the program runs on.
 */
public class SystemInfo {
  /**
   * Tells whether the program runs on Mac OS X.
   * @return true on Mac OS X
   */
  public static boolean isMacOSX() {
    return System.getProperty("os.name").startsWith("Mac OS X");
  }

  /**
   * Tells whether the program runs on Linux.
   * @return true on Linux
   */
  public static boolean isLinux() {
    return System.getProperty("os.name").startsWith("Linux");
  }
}

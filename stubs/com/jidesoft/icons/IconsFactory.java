// Stand-in for an outside library that can't be had here: loads image resources as icons.
package com.jidesoft.icons;

import javax.swing.ImageIcon;

/**
 * Loads icons from the resources beside a class.
 */
public class IconsFactory {
  /**
   * Loads the image resource at the given path, relative to the given class.
   * @param clazz  The class the path is relative to.
   * @param fileName  The path of the image.
   * @return the icon, described by the image's URL
   */
  public static ImageIcon getImageIcon(Class clazz, String fileName) {
    return new ImageIcon(clazz.getResource(fileName));
  }
}

// Host IDE stand-in.
package com.intellij.icons;

import java.awt.image.BufferedImage;
import javax.swing.*;

/** Blank placeholder icons. */
public class AllIcons {
  public static class Nodes {
    public static final Icon Class = blank(), Module = blank(), ModuleGroup = blank(), Package = blank();
  }

  private static Icon blank() { return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB)); }
}

// Host IDE stand-in.
package com.intellij.ui;

import javax.swing.JComponent;

public class PopupHandler {
  /**
   * Empty, unlike IntelliJ.
   */
  public static void installPopupHandler(JComponent component, String groupId, String place) {}
}

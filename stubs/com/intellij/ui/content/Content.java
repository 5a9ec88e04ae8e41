// Host IDE stand-in.
package com.intellij.ui.content;

import javax.swing.JComponent;

public class Content {
  final JComponent myComponent;
  final String myDisplayName;

  Content(JComponent component, String displayName) { myComponent = component; myDisplayName = displayName; }
  /**
   * Ignored here; IntelliJ keeps it.
   */
  public void setPreferredFocusableComponent(JComponent component) {}
}

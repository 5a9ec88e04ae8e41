// Host IDE stand-in.
package com.intellij.openapi.actionSystem;

import javax.swing.*;

public class ActionToolbar {
  private final JPanel myComponent = new JPanel();

  /**
   * Ignored here; the IDE's toolbar takes its data context from this component.
   */
  public void setTargetComponent(JComponent component) {}
  public JComponent getComponent() { return myComponent; }
}

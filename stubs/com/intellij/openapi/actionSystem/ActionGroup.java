// Host IDE stand-in.
package com.intellij.openapi.actionSystem;

public class ActionGroup extends AnAction {
  public void actionPerformed(AnActionEvent e) {}
}

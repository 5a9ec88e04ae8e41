// Host IDE stand-in.
package com.intellij.ide.highlighter;

import com.intellij.icons.AllIcons;
import javax.swing.Icon;

public class JavaFileType {
  public static final JavaFileType INSTANCE = new JavaFileType();

  public Icon getIcon() { return AllIcons.Nodes.Class; }
}

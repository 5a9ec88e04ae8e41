// Host IDE stand-in.
package com.intellij.psi;

public interface PsiElement {
  javax.swing.Icon getIcon(int flags);
}

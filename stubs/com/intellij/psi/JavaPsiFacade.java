// Host IDE stand-in.
package com.intellij.psi;

import com.intellij.openapi.project.Project;

/** This host has no source model, so it finds no class. */
public class JavaPsiFacade {
  public static JavaPsiFacade getInstance(Project project) { return new JavaPsiFacade(); }
  public PsiElement findClass(String qualifiedName) { return null; }
}

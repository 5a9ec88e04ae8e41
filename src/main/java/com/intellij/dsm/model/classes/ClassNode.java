/*
 * Identifies a class by its slash-separated internal name and its module, which may be null;
 * equality and hashing use both.
 */
package com.intellij.dsm.model.classes;

import com.intellij.openapi.module.Module;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiElement;

import java.util.Objects;

import org.jetbrains.annotations.Nullable;

public class ClassNode {
  public final String className;
  public final Module module;

  public ClassNode(String className, Module module) {
    this.className = className;
    this.module = module;
  }

  public String getShortClassName() {
    // E.g. a/b/C$D gives C$D, and a name with no slash comes back whole.
    return className.substring(className.lastIndexOf('/') + 1);
  }

  public String getPackageName() {
    int index = className.lastIndexOf('/');
    // E.g. a/b/C gives a.b; the default package gives the empty string.
    return index < 0 ? "" : className.substring(0, index).replace('/', '.');
  }

  @Nullable
  public PsiElement getElement() {
    // E.g. a/b/C$D is looked up as a.b.C.D in the module's project.
    return module == null ? null : JavaPsiFacade.getInstance(module.getProject()).findClass(className.replace('/', '.').replace('$', '.'));
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ClassNode && className.equals(((ClassNode)o).className) && Objects.equals(module, ((ClassNode)o).module);
  }

  @Override
  public int hashCode() {
    return Objects.hash(className, module);
  }
}

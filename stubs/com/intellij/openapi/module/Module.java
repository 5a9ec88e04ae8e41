// Host IDE stand-in.
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;

public class Module {
  private final Project myProject;
  private final String myName;

  public Module(Project project, String name) { myProject = project; myName = name; }
  public String getName() { return myName; }
  public Project getProject() { return myProject; }
}

// Host IDE stand-in.
package com.intellij.openapi.project;

public class Project {
  private final String myName, myBasePath;

  public Project(String name, String basePath) { myName = name; myBasePath = basePath; }
  public String getName() { return myName; }
  public String getBasePath() { return myBasePath; }
}

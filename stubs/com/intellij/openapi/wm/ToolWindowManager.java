// Host IDE stand-in.
package com.intellij.openapi.wm;

import com.intellij.openapi.project.Project;
import java.util.*;

public class ToolWindowManager {
  private static final Map<Project, ToolWindowManager> ourInstances = new HashMap<>();
  private final Map<String, ToolWindow> myToolWindows = new HashMap<>();

  public static ToolWindowManager getInstance(Project project) { return ourInstances.computeIfAbsent(project, p -> new ToolWindowManager()); }
  public ToolWindow getToolWindow(String id) { return myToolWindows.get(id); }

  /**
   * Ignores anchor and flags, which IntelliJ uses to place the window.
   */
  public ToolWindow registerToolWindow(String id, boolean canCloseContent, ToolWindowAnchor anchor, Project project, boolean canWorkInDumbMode) {
    myToolWindows.put(id, new ToolWindow());
    return myToolWindows.get(id);
  }
}

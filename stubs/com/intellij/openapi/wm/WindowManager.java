// Host IDE stand-in.
package com.intellij.openapi.wm;

import com.intellij.openapi.project.Project;

public class WindowManager {
  public static WindowManager getInstance() { return new WindowManager(); }
  /**
   * Never null, unlike IntelliJ.
   */
  public IdeFrame getIdeFrame(Project project) { return new IdeFrame(); }
}

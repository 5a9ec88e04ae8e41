// Host IDE stand-in.
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;
import java.io.File;
import java.util.Arrays;

/** A project's modules are the folders under its out/production. */
public class ModuleManager {
  private final Project myProject;

  private ModuleManager(Project project) { myProject = project; }
  /**
   * Makes a new manager on each call, whereas the IDE keeps one per project.
   */
  public static ModuleManager getInstance(Project project) { return new ModuleManager(project); }

  public Module[] getModules() {
    File[] dirs = new File(myProject.getBasePath(), "out/production").listFiles(File::isDirectory);
    return dirs == null ? new Module[0] : Arrays.stream(dirs).sorted().map(d -> new Module(myProject, d.getName())).toArray(Module[]::new);
  }
}

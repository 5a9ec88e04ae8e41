// Host IDE stand-in.
package com.intellij.openapi.compiler;

import com.intellij.openapi.module.Module;

public class CompilerPaths {
  public static String getModuleOutputPath(Module module, boolean forTestClasses) {
    // forTestClasses is ignored here; the IDE then gives the module's test output path instead.
    return module.getProject().getBasePath() + "/out/production/" + module.getName();
  }
}

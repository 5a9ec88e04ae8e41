// Host IDE stand-in.
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;
import java.util.*;

/** Module a.b.c sits in group [a, b] as c. */
public class ModuleGrouper {
  public static ModuleGrouper instanceFor(Project project) { return new ModuleGrouper(); }

  public List<String> getGroupPath(Module module) {
    List<String> names = module == null ? List.of("") : Arrays.asList(module.getName().split("\\."));
    return names.subList(0, names.size() - 1);
  }

  public String getShortenedName(Module module) { return module.getName().replaceAll(".*\\.", ""); }
}

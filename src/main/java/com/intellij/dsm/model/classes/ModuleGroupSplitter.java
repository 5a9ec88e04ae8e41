/*
 * Splits classes by module group path, one level at a time. For a parent at path P, which is empty
 * at the root, it finds the group names directly below P among the member classes' module paths
 * and yields one labeled child per subgroup, in sorted order. It then adds an unlabeled group for
 * classes whose module sits exactly at P and, at the root only, another for classes with no
 * module. Group paths come from the ModuleGrouper and are cached per module.
 */
package com.intellij.dsm.model.classes;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleGrouper;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ArrayUtil;
import com.intellij.util.SmartList;
import com.intellij.util.containers.ContainerUtil;

import gnu.trove.THashMap;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

import javax.swing.Icon;

import org.gga.graph.maps.DataGraph;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModuleGroupSplitter implements TopToBottomTreeStructure.TreeSplitter<ClassNode> {

  private final ModuleGrouper myGrouper;
  private final Map<Module, List<String>> myCache = new THashMap<>();

  public ModuleGroupSplitter(ModuleGrouper grouper) {
    myGrouper = grouper;
  }

  @Override
  public List<Pair<Predicate<ClassNode>, TopToBottomTreeStructure.NodeData>> split(DataGraph<ClassNode, Integer> dataGraph,
                                                                                   Predicate<ClassNode> memberFunction,
                                                                                   TopToBottomTreeStructure.NodeData parentData) {
    // The parent's path is carried in MyNodeData. Any other parent, including the root and nodes
    // from other splitters, counts as the top level.
    List<String> currentPath = parentData instanceof MyNodeData ? ((MyNodeData)parentData).myGroups : Collections.emptyList();

    Set<String> subGroupsSet = new HashSet<>();
    boolean modulesInsideFound = false;
    boolean classesOutOfModulesFound = false;

    for (int i = 0; i < dataGraph.V(); i++) {
      ClassNode classNode = dataGraph.getNode(i);
      if (memberFunction.test(classNode)) {
        Module module = classNode.module;
        // Classes with no module are set aside only at the top level.
        if (module == null && currentPath.isEmpty()) {
          classesOutOfModulesFound = true;
          continue;
        }
        List<String> path = getGroupPath(module);

        // For example, with current path [a], a module path [a] puts the module directly in this
        // group, [a, b] yields subgroup b, and [c] is ignored.
        if (equal(currentPath,path)) {
          modulesInsideFound = true;
        }
        else if (ContainerUtil.startsWith(path, currentPath)) {
          subGroupsSet.add(path.get(currentPath.size()));
        }
      }
    }

    List<Pair<Predicate<ClassNode>, TopToBottomTreeStructure.NodeData>> result = new SmartList<>();

    String[] groups = ArrayUtil.toStringArray(subGroupsSet);
    Arrays.sort(groups);

    for (String group : groups) {
      List<String> subPath = ContainerUtil.append(currentPath, group);
      // The child's full name joins the path with dots, so subPath [a, b] gives the full name
      // "a.b" and the short name "b".
      result.add(new Pair<>(classNode -> ContainerUtil.startsWith(getGroupPath(classNode.module), subPath),
                            new MyNodeData(group, StringUtil.join(subPath, "."), AllIcons.Nodes.ModuleGroup, subPath)
      ));
    }
    if (modulesInsideFound) {
      result.add(new Pair<>(classNode -> equal(currentPath, getGroupPath(classNode.module)), null));
    }
    if (classesOutOfModulesFound) {
      result.add(new Pair<>(classNode -> classNode.module == null, null));
    }
    return result;
  }

  /**
   * Two lists are equal if they are the same reference or both null, unequal if only one is null,
   * and otherwise compared by size and then element by element with Objects.equals.
   */
  private static <T> boolean equal(@Nullable List<T> list1, @Nullable List<T> list2) {
    if (list1 == list2) {
      return true;
    }
    if (list1 == null || list2 == null) {
      return false;
    }

    int size = list1.size();
    if (size != list2.size()) {
      return false;
    }
    for (int i = 0; i < size; i++) {
      if (!Objects.equals(list1.get(i), list2.get(i))) {
        return false;
      }
    }
    return true;
  }

  @NotNull
  private List<String> getGroupPath(Module module) {
    // The first lookup for a module asks the grouper and stores the result; later lookups return
    // the same stored list.
    List<String> path = myCache.get(module);
    if (path != null) {
      return path;
    }
    List<String> newPath = myGrouper.getGroupPath(module);
    myCache.put(module, newPath);
    return newPath;
  }

  private static class MyNodeData extends TopToBottomTreeStructure.NodeData {
    /**
     * Holds the full path from the root to this group, which is read back when this node becomes
     * the parent of the next split.
     */
    final List<String> myGroups;

    MyNodeData(String shortName, String fullName, Icon icon, List<String> groups) {
      super(shortName, fullName, icon);
      myGroups = groups;
    }
  }
}

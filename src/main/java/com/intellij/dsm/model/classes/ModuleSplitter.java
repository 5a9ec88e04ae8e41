/*
 * Splits classes by module for TopToBottomTreeStructure. At the top it yields one group per module
 * that holds a member, sorted by module name, and then, if any member has no module, a pair
 * without data that hands those members to the next splitter under the same node. Inside a module
 * group it hands every member on unchanged, so each branch has a single module level.
 */
package com.intellij.dsm.model.classes;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleGrouper;
import com.intellij.openapi.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

import org.gga.graph.maps.DataGraph;

class ModuleSplitter implements TopToBottomTreeStructure.TreeSplitter<ClassNode> {
  private final ModuleGrouper myGrouper;

  /**
   * With null, each group shows its full module name; otherwise the grouper's shortened name is
   * shown and the full name is kept for the tooltip.
   */
  ModuleSplitter(ModuleGrouper grouperOrNull) {
    myGrouper = grouperOrNull;
  }

  @Override
  public List<Pair<Predicate<ClassNode>, TopToBottomTreeStructure.NodeData>> split(DataGraph<ClassNode, Integer> dataGraph, Predicate<ClassNode> memberFunction,
                                                                                   TopToBottomTreeStructure.NodeData parentData) {
    List<Pair<Predicate<ClassNode>, TopToBottomTreeStructure.NodeData>> result = new ArrayList<>();
    // Inside a module node the members pass on unchanged.
    if (parentData instanceof MyNodeData) {
      result.add(new Pair<>(memberFunction, null));
      return result;
    }
    // Keying by name makes the groups come out in name order.
    Map<String, Module> modules = new TreeMap<>();
    boolean classesOutOfModulesFound = false;
    for (int i = 0; i < dataGraph.V(); i++) {
      ClassNode classNode = dataGraph.getNode(i);
      if (memberFunction.test(classNode)) {
        if (classNode.module == null) {
          classesOutOfModulesFound = true;
        }
        else {
          modules.put(classNode.module.getName(), classNode.module);
        }
      }
    }
    for (Module module : modules.values()) {
      String name = myGrouper == null ? module.getName() : myGrouper.getShortenedName(module);
      result.add(new Pair<>(new And<>(memberFunction, classNode -> module.equals(classNode.module)), new MyNodeData(name, module.getName())));
    }
    if (classesOutOfModulesFound) {
      result.add(new Pair<>(new And<>(memberFunction, classNode -> classNode.module == null), null));
    }
    return result;
  }

  private static class MyNodeData extends TopToBottomTreeStructure.NodeData {
    MyNodeData(String shortName, String fullName) {
      super(shortName, fullName, AllIcons.Nodes.Module);
    }
  }
}

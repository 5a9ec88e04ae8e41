/*
 * Splits a set of classes into one group per package, named by its full package name with no
 * nesting, plus one unlabeled group for classes in the default package. Below a package node
 * created here, it does not split further and returns the members unchanged.
 */
package com.intellij.dsm.model.classes;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.util.Pair;
import com.intellij.util.ArrayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import org.gga.graph.maps.DataGraph;

class FlattenPackagesSplitter implements TopToBottomTreeStructure.TreeSplitter<ClassNode> {

  @Override
  public List<Pair<Predicate<ClassNode>, TopToBottomTreeStructure.NodeData>> split(DataGraph<ClassNode, Integer> dataGraph,
                                                                                   Predicate<ClassNode> memberFunction,
                                                                                   TopToBottomTreeStructure.NodeData parentData) {
    List<Pair<Predicate<ClassNode>, TopToBottomTreeStructure.NodeData>> result = new ArrayList<>();
    // The parent is one of this splitter's package nodes, so the members are returned as a single
    // entry with null data.
    if (parentData instanceof MyNodeData) {
      result.add(new Pair<>(memberFunction, null));
      return result;
    }

    Set<String> packageNamesSet = new HashSet<>();
    Set<ClassNode> rootClasses = new HashSet<>();

    for (int i = 0; i < dataGraph.V(); i++) {
      ClassNode classNode = dataGraph.getNode(i);
      if (memberFunction.test(classNode)) {
        String packageName = classNode.getPackageName();
        // An empty package name means the default package. Those classes get no package node and
        // are collected into one trailing group matched by set membership.
        if (packageName.length() == 0) {
          rootClasses.add(classNode);
        }
        else {
          packageNamesSet.add(packageName);
        }
      }
    }

    String[] packageNames = ArrayUtil.toStringArray(packageNamesSet);
    // Sorting makes the package rows appear in alphabetical order.
    Arrays.sort(packageNames);

    for (String packageName : packageNames) {
      // Combining with the parent predicate keeps each package group inside its parent group. For
      // example, com.a under module m1 excludes the com.a classes of m2.
      result.add(new Pair<>(new And<>(memberFunction, classNode -> classNode.getPackageName().equals(packageName)),
                            new MyNodeData(packageName)
      ));
    }
    if (!rootClasses.isEmpty()) {
      result.add(new Pair<>(rootClasses::contains, null));
    }

    return result;
  }

  /**
   * Uses the full package name as both labels, with the package icon. Its type is also what marks
   * a node as already split by this splitter.
   */
  private static class MyNodeData extends TopToBottomTreeStructure.NodeData {

    MyNodeData(String packageName) {
      super(packageName, packageName, AllIcons.Nodes.Package);
    }
  }
}

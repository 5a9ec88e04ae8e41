/*
 * Splits classes into a package hierarchy one level per call. Under the current package it yields
 * one group per immediate subpackage, sorted by name, and then, if members sit directly in the
 * current package, a pair without data that passes them to the next splitter. A group's full name
 * is its dotted package, which the next call on that group reads back as the current package.
 */
package com.intellij.dsm.model.classes;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;

import org.gga.graph.maps.DataGraph;

class PackagesSplitter implements TopToBottomTreeStructure.TreeSplitter<ClassNode> {

  @Override
  public List<Pair<Predicate<ClassNode>, TopToBottomTreeStructure.NodeData>> split(DataGraph<ClassNode, Integer> dataGraph, Predicate<ClassNode> memberFunction,
                                                                                   TopToBottomTreeStructure.NodeData parentData) {
    // Outside a package node the current package is the default one.
    String currentPackage = parentData instanceof MyNodeData ? parentData.myFullName : "";
    String prefix = currentPackage.isEmpty() ? "" : currentPackage + ".";
    Set<String> subPackages = new TreeSet<>();
    boolean classesInsideFound = false;
    for (int i = 0; i < dataGraph.V(); i++) {
      ClassNode classNode = dataGraph.getNode(i);
      if (memberFunction.test(classNode)) {
        String packageName = classNode.getPackageName();
        if (packageName.equals(currentPackage)) {
          classesInsideFound = true;
        }
        else {
          // Members lie in or below the current package; e.g. with current package p, package
          // p.q.r loses the prefix p., splits to q and gives p.q.
          subPackages.add(prefix + packageName.substring(prefix.length()).split("\\.")[0]);
        }
      }
    }
    List<Pair<Predicate<ClassNode>, TopToBottomTreeStructure.NodeData>> result = new ArrayList<>();
    for (String subPackage : subPackages) {
      // The added dots let p.q match p.q and p.q.r but not p.qr.
      result.add(new Pair<>(new And<>(memberFunction, classNode -> (classNode.getPackageName() + ".").startsWith(subPackage + ".")),
                            new MyNodeData(subPackage.substring(prefix.length()), subPackage)));
    }
    if (classesInsideFound) {
      result.add(new Pair<>(new And<>(memberFunction, classNode -> classNode.getPackageName().equals(currentPackage)), null));
    }
    return result;
  }

  private static class MyNodeData extends TopToBottomTreeStructure.NodeData {
    MyNodeData(String shortName, String fullName) {
      super(shortName, fullName, AllIcons.Nodes.Package);
    }
  }
}

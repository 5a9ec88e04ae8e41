/*
 * Accumulates counts of class-to-class references while class files are read. Each addDependency
 * call adds one to the count for a target class name, under a key made of the source class and the
 * module last passed to setCurrentModule. setCurrentModule must therefore be called before the
 * dependencies of a module are added. toSimpleGraph collapses the keys to plain class names and
 * builds a weighted graph from them.
 */
package com.intellij.dsm.model.classes;

import com.intellij.openapi.module.Module;
import com.intellij.util.ArrayUtil;

import gnu.trove.TObjectIntHashMap;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.gga.graph.impl.DataGraphImpl;
import org.gga.graph.maps.DataGraph;

class ClassesDependencyMap {
  /**
   * Keys carry both the source class and its module, but the targets inside each count map are
   * bare class names with no module.
   */
  private final Map<ClassNode, TObjectIntHashMap<String>> myMap = new HashMap<>();
  private Module myCurrentModule = null;

  private ClassNode createKey(String className) {
    return new ClassNode(className, myCurrentModule);
  }

  public void addDependency(final String from, final String to) {
    ClassNode key = createKey(from);
    TObjectIntHashMap<String> depMap = myMap.get(key);
    if (depMap == null) {
      depMap = new TObjectIntHashMap<>();
      myMap.put(key, depMap);
    }
    // A Trove int map returns 0 for an absent key, so the first reference stores 1, the second
    // stores 2, and so on.
    depMap.put(to, depMap.get(to) + 1);
  }

  public int size() {
    return myMap.size();
  }

  /**
   * Nodes are the distinct source class names, sorted, so the same name under two modules becomes
   * one node. Edges go only to targets that were themselves sources. For example, if A refers to B
   * three times and to a library class, and only A and B were read, the graph has the single edge
   * A to B with weight 3.
   */
  public DataGraph<String, Integer> toSimpleGraph() {
    Set<String> namesSet = new HashSet<>();
    for (ClassNode key : myMap.keySet()) {
      namesSet.add(key.className);
    }
    DataGraph<String, Integer> result = new DataGraphImpl<>(namesSet.size(), true);

    String[] names = ArrayUtil.toStringArray(namesSet);
    Arrays.sort(names);

    for (int i = 0; i < names.length; i++) {
      result.setNode(i, names[i]);
    }

    for (ClassNode key : myMap.keySet()) {
      TObjectIntHashMap<String> deps = myMap.get(key);
      if (deps == null) {
        continue;
      }
      deps.forEachKey(to -> {
        if (!namesSet.contains(to)) {
          return true;
        }

        // Insert is called once per key, so a class name present under several modules issues one
        // insert per module for the same pair.
        result.insert(key.className, to, deps.get(to));
        return true;
      });
    }
    return result;
  }

  public void setCurrentModule(Module currentModule) {
    myCurrentModule = currentModule;
  }

  public Map<ClassNode, TObjectIntHashMap<String>> getMap() {
    return myMap;
  }
}

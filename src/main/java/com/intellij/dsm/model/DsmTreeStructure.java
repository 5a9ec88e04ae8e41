/*
 * Describes a tree over graph nodes: getRoot gives a root whose leaves carry graph nodes and whose
 * inner nodes are named groups, and createNewStructure builds a structure for a given graph.
 */
package com.intellij.dsm.model;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

import org.gga.graph.maps.DataGraph;
import org.jetbrains.annotations.NotNull;

public interface DsmTreeStructure<T> {
  Node<T> getRoot();

  @NotNull
  DsmTreeStructure<T> createNewStructure(DataGraph<T, Integer> dataGraph);

  final class Node<T> {
    public final String shortName;
    public final String fullName;
    public final Icon icon;
    // Null for a group.
    public final T graphNode;
    /**
     * Their order here is the row order DsmModelImpl gives them.
     */
    public final List<Node<T>> children = new ArrayList<>();

    public Node(String shortName, String fullName, Icon icon, T graphNode) {
      this.shortName = shortName;
      this.fullName = fullName;
      this.icon = icon;
      this.graphNode = graphNode;
    }
  }
}

/*
 * Turns a DsmTreeStructure into numbered rows and counts weighted references between any two rows.
 * For each row it keeps the tree node, its depth and the graph indices of every leaf beneath it,
 * so a group row counts its whole subtree.
 */
package com.intellij.dsm.model;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.gga.graph.Edge;
import org.gga.graph.maps.DataGraph;

// The rows are the nodes below the tree's root, depth first.
public class DsmModelImpl<T> {
  private final DataGraph<T, Integer> myGraph;
  private final List<DsmTreeStructure.Node<T>> myRows = new ArrayList<>();
  private final List<Integer> myDepths = new ArrayList<>();
  // The graph indices of the leaves in each row.
  private final List<BitSet> myMembers = new ArrayList<>();
  private final Map<T, Integer> myIndices = new HashMap<>();

  public DsmModelImpl(DataGraph<T, Integer> graph, DsmTreeStructure<T> structure, Class<T> nodeClass) {
    myGraph = graph;
    for (int i = 0; i < graph.V(); i++) {
      myIndices.put(graph.getNode(i), i);
    }
    for (DsmTreeStructure.Node<T> node : structure.getRoot().children) {
      addRow(node, 0);
    }
  }

  private BitSet addRow(DsmTreeStructure.Node<T> node, int depth) {
    BitSet members = new BitSet();
    myRows.add(node);
    myDepths.add(depth);
    myMembers.add(members);
    if (node.graphNode != null) {
      // Each leaf's graph node must be in the graph, else unboxing the null index throws.
      members.set(myIndices.get(node.graphNode));
    }
    for (DsmTreeStructure.Node<T> child : node.children) {
      members.or(addRow(child, depth + 1));
    }
    return members;
  }

  public int getSize() {
    return myRows.size();
  }

  public DsmTreeStructure.Node<T> getRow(int row) {
    return myRows.get(row);
  }

  public int getDepth(int row) {
    return myDepths.get(row);
  }

  /**
   * Sums edge data from the column's leaves into the row's leaves; e.g. edges C to A weighing 3
   * and B to A weighing 1 give 4 when A is in the row and B, C are in the column.
   */
  public int getDependencies(int row, int column) {
    BitSet to = myMembers.get(row), from = myMembers.get(column);
    int count = 0;
    for (int v = from.nextSetBit(0); v >= 0; v = from.nextSetBit(v + 1)) {
      for (Edge e : myGraph.edges(v)) {
        if (to.get(e.to)) {
          count += myGraph.getData(e);
        }
      }
    }
    return count;
  }
}

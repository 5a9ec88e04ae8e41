// Working replacement for the org.gga.graph library, which no registry serves.
package org.gga.graph.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.gga.graph.Edge;
import org.gga.graph.maps.DataGraph;

public class DataGraphImpl<N, E> implements DataGraph<N, E> {
  private final List<N> myNodes = new ArrayList<>();
  private final Map<N, Integer> myIndex = new HashMap<>();
  private final List<List<Edge>> myEdges = new ArrayList<>();
  private final List<E> myData = new ArrayList<>();
  private final boolean myDirected;

  public DataGraphImpl(int size, boolean directed) {
    myDirected = directed;
    for (int i = 0; i < size; i++) {
      myNodes.add(null);
      myEdges.add(new ArrayList<>());
    }
  }

  public int V() {
    return myNodes.size();
  }

  public Edge edge(int v, int w) {
    return myEdges.get(v).stream().filter(e -> e.to == w).findFirst().orElse(null);
  }

  public List<Edge> edges(int v) {
    return myEdges.get(v);
  }

  public N getNode(int i) {
    return myNodes.get(i);
  }

  public void setNode(int i, N node) {
    myNodes.set(i, node);
    myIndex.put(node, i);
  }

  public void insert(N from, N to, E data) {
    int v = myIndex.get(from), w = myIndex.get(to), index = myData.size();
    myData.add(data);
    myEdges.get(v).add(new Edge(v, w, index));
    if (!myDirected && v != w) {
      myEdges.get(w).add(new Edge(w, v, index));
    }
  }

  public E getData(Edge e) {
    return myData.get(e.index);
  }
}

// Working replacement for the org.gga.graph library, which no registry serves.
package org.gga.graph;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import org.gga.graph.impl.DataGraphImpl;
import org.gga.graph.maps.DataGraph;

public final class Morph {
  private Morph() {
  }

  /** Nodes with one image become one node; the data of the edges that fall together is merged. */
  public static <N, M, E> DataGraph<M, E> morph(DataGraph<N, E> graph, Function<N, M> nodeMap, Function<List<E>, E> merge) {
    Map<M, Map<M, List<E>>> edges = new LinkedHashMap<>();
    for (int v = 0; v < graph.V(); v++) {
      edges.putIfAbsent(nodeMap.apply(graph.getNode(v)), new LinkedHashMap<>());
    }
    for (int v = 0; v < graph.V(); v++) {
      for (Edge e : graph.edges(v)) {
        edges.get(nodeMap.apply(graph.getNode(v))).computeIfAbsent(nodeMap.apply(graph.getNode(e.to)), k -> new ArrayList<>())
          .add(graph.getData(e));
      }
    }
    DataGraph<M, E> result = new DataGraphImpl<>(edges.size(), true);
    int i = 0;
    for (M m : edges.keySet()) {
      result.setNode(i++, m);
    }
    edges.forEach((from, targets) -> targets.forEach((to, data) -> result.insert(from, to, merge.apply(data))));
    return result;
  }
}

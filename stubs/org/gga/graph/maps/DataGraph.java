// Working replacement for the org.gga.graph library, which no registry serves.
package org.gga.graph.maps;

import org.gga.graph.Edge;
import org.gga.graph.Graph;

public interface DataGraph<N, E> extends Graph {
  N getNode(int i);

  void setNode(int i, N node);

  // A pair inserted twice gets two edges.
  void insert(N from, N to, E data);

  E getData(Edge e);
}

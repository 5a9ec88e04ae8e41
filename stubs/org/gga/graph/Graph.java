// Working replacement for the org.gga.graph library, which no registry serves.
package org.gga.graph;

import java.util.List;

public interface Graph {
  int V();

  Edge edge(int v, int w);

  List<Edge> edges(int v);
}

// Working replacement for the org.gga.graph library, which no registry serves.
package org.gga.graph.search.bfs;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.function.Consumer;
import org.gga.graph.Edge;
import org.gga.graph.Graph;

public final class BreadthFirstSearch {
  private BreadthFirstSearch() {
  }

  /** Hands the visitor each edge by which a node is first reached from src. */
  public static void breadthFirstSearch(Graph graph, Consumer<Edge> visitor, int src) {
    boolean[] seen = new boolean[graph.V()];
    Queue<Integer> queue = new ArrayDeque<>();
    seen[src] = true;
    queue.add(src);
    while (!queue.isEmpty()) {
      for (Edge e : graph.edges(queue.poll())) {
        if (!seen[e.to]) {
          seen[e.to] = true;
          visitor.accept(e);
          queue.add(e.to);
        }
      }
    }
  }
}

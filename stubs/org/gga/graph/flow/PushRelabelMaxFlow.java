// Working replacement for the org.gga.graph library, which no registry serves.
package org.gga.graph.flow;

import java.util.ArrayDeque;
import java.util.Queue;
import org.gga.graph.Edge;
import org.gga.graph.Graph;

public final class PushRelabelMaxFlow {
  private PushRelabelMaxFlow() {
  }

  /**
   * FIFO push-relabel. Each edge of reversed runs against the edge of g with the same index, and
   * capacityByEdge is indexed by that edge index.
   */
  public static int maxFlow(Graph g, Graph reversed, int[] capacityByEdge, int src, int dst) {
    int n = g.V();
    int[] height = new int[n], excess = new int[n], flow = new int[capacityByEdge.length];
    Queue<Integer> active = new ArrayDeque<>();
    height[src] = n;
    for (Edge e : g.edges(src)) {
      flow[e.index] = capacityByEdge[e.index];
      excess[e.to] += flow[e.index];
      if (e.to != src && e.to != dst) {
        active.add(e.to);
      }
    }
    while (!active.isEmpty()) {
      int u = active.poll();
      while (excess[u] > 0) {
        int min = Integer.MAX_VALUE;
        for (int k = 0; k < 2 && excess[u] > 0; k++) {
          for (Edge e : (k == 0 ? g : reversed).edges(u)) {
            int residual = k == 0 ? capacityByEdge[e.index] - flow[e.index] : flow[e.index];
            if (residual <= 0) {
              continue;
            }
            if (height[u] != height[e.to] + 1) {
              min = Math.min(min, height[e.to]);
              continue;
            }
            int d = Math.min(excess[u], residual);
            flow[e.index] += k == 0 ? d : -d;
            excess[u] -= d;
            if (excess[e.to] == 0 && e.to != src && e.to != dst) {
              active.add(e.to);
            }
            excess[e.to] += d;
            if (excess[u] == 0) {
              break;
            }
          }
        }
        if (excess[u] > 0) {
          height[u] = min + 1;
        }
      }
    }
    return excess[dst];
  }
}

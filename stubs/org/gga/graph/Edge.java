// Working replacement for the org.gga.graph library, which no registry serves.
package org.gga.graph;

public final class Edge {
  public final int from, to, index;

  public Edge(int from, int to, int index) {
    this.from = from;
    this.to = to;
    this.index = index;
  }
}

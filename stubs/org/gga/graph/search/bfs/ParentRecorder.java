// Working replacement for the org.gga.graph library, which no registry serves.
package org.gga.graph.search.bfs;

import java.util.function.Consumer;
import org.gga.graph.Edge;

public class ParentRecorder implements Consumer<Edge> {
  private final int[] myParents;

  public ParentRecorder(int[] parents) {
    myParents = parents;
  }

  public void accept(Edge e) {
    myParents[e.to] = e.from;
  }
}

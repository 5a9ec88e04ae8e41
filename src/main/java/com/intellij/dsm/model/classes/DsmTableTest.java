/*
 * Standalone entry point that reads every .class entry of a fixed jar and builds a dependency
 * graph keyed by class name. It wraps the graph in a DsmModelImpl with a plain tree structure and
 * shows it in a Swing frame, printing the time taken by each stage. The file also holds helpers
 * that build the graph from a directory tree, collapse classes into packages, and find single-link
 * edges using max flow; main calls only the jar builder.
 */
package com.intellij.dsm.model.classes;

import com.intellij.dsm.model.DsmModelImpl;
import com.intellij.dsm.model.DsmTreeStructure;
import com.intellij.dsm.settings.DsmViewSettings;
import com.intellij.dsm.ui.DsmView;
import com.intellij.openapi.util.IconLoader;

import java.awt.BorderLayout;
import java.awt.Container;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import org.gga.graph.Edge;
import org.gga.graph.Graph;
import org.gga.graph.Morph;
import org.gga.graph.flow.PushRelabelMaxFlow;
import org.gga.graph.maps.DataGraph;
import org.gga.graph.search.bfs.BreadthFirstSearch;
import org.gga.graph.search.bfs.ParentRecorder;
import org.jetbrains.annotations.NotNull;

@SuppressWarnings({"UseOfSystemOutOrSystemErr", "UnjustifiedUseOfSystemOut"})
public class DsmTableTest {

  private static final String JAR_NAME = "/Applications/IntelliJ IDEA 16.2.app/Contents/lib/idea.jar";
  private static final String DIR_NAME = "/Users/dev/Depot/IDEA/out/classes/production/";

  private DsmTableTest() {
  }

  public static void main(String args[]) throws IOException {
    // Enables icon loading before any view component is created.
    IconLoader.activate();

    long time = System.currentTimeMillis();

    DataGraph<String, Integer> graph = buildJarDeps();

    // Dividing by the double 1000. prints the elapsed time in fractional seconds rather than whole
    // seconds.
    System.out.println("Analysis took: " + (System.currentTimeMillis() - time) / 1000.);
    time = System.currentTimeMillis();

    DsmViewSettings settings = new DsmViewSettings();
    // Uses the raw class name as both the short and the full label. createNewStructure throws, so
    // any operation that needs a derived structure fails in this harness.
    DsmTreeStructure<String> treeStructure = new TopToBottomTreeStructure<String>(graph) {
      @Override
      protected String getLeafShortName(String t) {
        return t;
      }

      @Override
      protected String getLeafFullName(String t) {
        return t;
      }

      @NotNull
      @Override
      public DsmTreeStructure<String> createNewStructure(DataGraph<String, Integer> dataGraph) {
        throw new UnsupportedOperationException("Method createNewStructure not implemented in " + getClass());
      }
    };
    DsmModelImpl<String> dsmModel = new DsmModelImpl<>(graph, treeStructure, String.class);
    System.out.println("Model built in:" + (System.currentTimeMillis() - time) / 1000. + " - model size: " + dsmModel.getSize());
    time = System.currentTimeMillis();

    JFrame frame = new JFrame();
    Container contentPane = frame.getContentPane();
    contentPane.setLayout(new BorderLayout());
    contentPane.add(new DsmView(dsmModel, settings));

    frame.setSize(1024, 768);
    frame.setLocation(200, 200);
    frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
    frame.setVisible(true);
    System.out.println("Frame prepared in:" + (System.currentTimeMillis() - time) / 1000.);
  }

  private static DataGraph<String, Integer> calcPackages(DataGraph<String, Integer> graph) {
    return Morph.morph(graph,
                       s -> {
                         int index = s.lastIndexOf("/");
                         if (index < 0) {
                           return "*";
                         }
                         return s.substring(0, index) + "/*";
                       },
                       l -> l.stream().mapToInt(Integer::intValue).sum());
  }

  // For each destination other than src, stopping once 50 facade edges have been counted, computes
  // the max flow from src. When the flow is exactly 1, it walks the BFS parent chain back from
  // dst. It records either the edge leaving src, which is counted as a facade, or the first edge
  // whose tail still has flow above 1 from src. For example, with src reaching x by two routes and
  // a single path x to y to dst, the flow from src to y is 1, so the walk moves up and records the
  // edge x to y.
  private static Set<Edge> findWeakLinks(Graph componentGraph, int[] capacity, Graph rComponentGraph, int src) {
    Set<Edge> result = new HashSet<>();
    int facadeCount = 0;
    for (int dst = 0; dst < componentGraph.V() && facadeCount < 50; dst++) {
      if (dst == src) {
        continue;
      }
      int flow = PushRelabelMaxFlow.maxFlow(componentGraph, rComponentGraph, capacity, src, dst);
      if (flow == 1) {
        int[] parents = new int[componentGraph.V()];
        BreadthFirstSearch.breadthFirstSearch(componentGraph, new ParentRecorder(parents), src);
        int w = dst;
        for (int v = parents[w]; ; w = v, v = parents[v]) {
          if (v == src) {
            facadeCount++;
            Edge e = componentGraph.edge(v, w);
            assert e != null;
            result.add(e);
            break;
          }
          int f1 = PushRelabelMaxFlow.maxFlow(componentGraph, rComponentGraph, capacity, src, v);
          if (f1 > 1) {
            Edge e = componentGraph.edge(v, w);
            assert e != null;
            result.add(e);
            break;
          }
        }
      }
    }
    return result;
  }

  private static DataGraph<String, Integer> buildDirDeps(File file) throws IOException {
    DependencyVisitor v = new DependencyVisitor();
    Map<String, String> prefixes = new HashMap<>();
    // Each immediate subdirectory is walked recursively as one output root, and a dot is printed
    // for each one as progress.
    for (File f : file.listFiles()) {
      if (f.isDirectory()) {
        System.out.print(".");
        _buildDirDeps(v, f, f.getName() + ":", prefixes);
      }
    }
    System.out.println();
    return v.getDependencies().toSimpleGraph();
  }

  private static void _buildDirDeps(DependencyVisitor v, File file, String prefix, Map<String, String> prefixes) throws IOException {
    for (File f : file.listFiles()) {
      if (f.isDirectory()) {
        _buildDirDeps(v, f, prefix, prefixes);
      }
      else {
        if (f.getName().endsWith(".class")) {
          v.processFile(f);
          // The current class name is read right after processFile, so it refers to the class that
          // was just parsed.
          prefixes.put(v.getCurrentClassName(), prefix);
        }
      }
    }
  }

  private static DataGraph<String, Integer> buildJarDeps() throws IOException {
    DependencyVisitor v = new DependencyVisitor();
    // Each class entry is parsed straight from the archive stream, and the archive is closed in
    // the finally block even if parsing throws.
    ZipFile f = new ZipFile(JAR_NAME);
    try {
      Enumeration<? extends ZipEntry> en = f.entries();
      while (en.hasMoreElements()) {
        ZipEntry e = en.nextElement();
        String name = e.getName();
        if (name.endsWith(".class")) {
          v.processStream(f.getInputStream(e));
        }
      }
      return v.getDependencies().toSimpleGraph();
    }
    finally {
      f.close();
    }
  }
}

/*
 * Tests the path from bytecode to table: DependencyVisitor counting references,
 * ClassesTopToBottomTreeStructure grouping under different settings, DsmModelImpl and DsmView
 * summing counts per row, and the DSM.Analyze action filling the tool window. FixtureA and
 * FixtureB are compiled with the tests and read back as class files. tree prints a node with its
 * children in parentheses, and rows joins the first table column.
 */
package com.intellij.dsm.model.classes;

import com.intellij.dsm.model.DsmModelImpl;
import com.intellij.dsm.model.DsmTreeStructure;
import com.intellij.dsm.settings.DsmViewSettings;
import com.intellij.dsm.ui.DsmView;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.util.ui.UIUtil;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.gga.graph.impl.DataGraphImpl;
import org.gga.graph.maps.DataGraph;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

class FixtureA {
  /**
   * These two FixtureB fields are the two references the first test expects.
   */
  FixtureB b1, b2;
}

class FixtureB {
}

public class DsmTest {
  private static final String PACKAGE = "com/intellij/dsm/model/classes/";
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private static String rows(JTable table) {
    // getValueAt returns the bare short name for column 0, without the renderer's row number.
    return IntStream.range(0, table.getRowCount()).mapToObj(row -> table.getValueAt(row, 0) + "").collect(Collectors.joining(" "));
  }

  private static String tree(DsmTreeStructure.Node<ClassNode> node) {
    return node.shortName + (node.children.isEmpty() ? "" : node.children.stream().map(DsmTest::tree).collect(Collectors.joining(" ", "(", ")")));
  }

  @Test
  public void countsTheReferencesOfTheClassesRead() throws Exception {
    DependencyVisitor visitor = new DependencyVisitor();
    visitor.processStream(getClass().getResourceAsStream("FixtureB.class"));
    visitor.processStream(getClass().getResourceAsStream("FixtureA.class"));
    DataGraph<String, Integer> graph = visitor.getDependencies().toSimpleGraph();
    // Sorted by name; java/lang/Object was never read, so it has no node.
    assertEquals(2, graph.V());
    assertEquals(PACKAGE + "FixtureA", graph.getNode(0));
    // FixtureA is node 0 and FixtureB node 1, so this edge carries A's two references to B.
    assertEquals(2, (int)graph.getData(graph.edge(0, 1)));
  }

  @Test
  public void countsOneClassNameFromTwoModulesOnce() {
    ClassesDependencyMap map = new ClassesDependencyMap();
    map.addDependency("a/A", "a/B");
    map.setCurrentModule(new Module(null, "m"));
    // The test expects one node per class name despite the new module, and 2 as the total weight
    // leaving node 0.
    map.addDependency("a/A", "a/B");
    map.addDependency("a/B", "a/A");
    DataGraph<String, Integer> graph = map.toSimpleGraph();
    assertEquals(2, graph.V());
    assertEquals(2, graph.edges(0).stream().mapToInt(graph::getData).sum());
  }

  @Test
  public void groupsClassesAndSumsTheirReferences() {
    Module core = new Module(null, "app.core"), ui = new Module(null, "app.ui"), tools = new Module(null, "tools");
    ClassNode[] nodes = {new ClassNode("p/B", core), new ClassNode("p/q/A", core), new ClassNode("p/q/C", ui),
      new ClassNode("T", tools), new ClassNode("x/D", null)};
    DataGraph<ClassNode, Integer> graph = new DataGraphImpl<>(nodes.length, true);
    for (int i = 0; i < nodes.length; i++) {
      graph.setNode(i, nodes[i]);
    }
    // C refers to A three times and B to A once.
    graph.insert(nodes[2], nodes[1], 3);
    graph.insert(nodes[0], nodes[1], 1);
    ClassesTopToBottomTreeStructure structure = new ClassesTopToBottomTreeStructure(graph, new DsmViewSettings(), null);
    // By default app.core and app.ui share the module group app, packages nest one level at a
    // time, T in the default package sits directly under tools, and x/D, which has no module, goes
    // straight to package grouping.
    assertEquals("(app(core(p(q(A) B)) ui(p(q(C)))) tools(T) x(D))", tree(structure.getRoot()));

    DsmView<ClassNode> view = new DsmView<>(new DsmModelImpl<>(graph, structure, ClassNode.class), new DsmViewSettings());
    JTable table = view.getTable();
    assertEquals("app core p q A B ui p q C tools T x D", rows(table));
    // Row core, column ui: C refers to A three times; row app, column app: 3 + 1.
    assertEquals(3, table.getValueAt(1, 7));
    assertEquals(4, table.getValueAt(0, 1));
    // Row ui, column core: core's classes never refer to ui's, so the cell is blank.
    assertEquals("", table.getValueAt(6, 2));

    structure.setGroupByModuleGroups(false);
    structure.setFlattenPackages(true);
    // Without module groups each module shows its full name, and flattened packages become single
    // nodes, such as p.q beside p.
    assertEquals("(app.core(p(B) p.q(A)) app.ui(p.q(C)) tools(T) x(D))", tree(structure.getRoot()));

    ClassesTopToBottomTreeStructure copy = (ClassesTopToBottomTreeStructure)structure.createNewStructure(graph);
    copy.setGroupByModules(false);
    copy.setGroupByPackages(false);
    assertEquals("(p/B p/q/A p/q/C T x/D)", tree(copy.getRoot()));
    // The copy is expected to hold its own settings, so turning off its grouping leaves the
    // original's grouping on.
    assertTrue(structure.isGroupByModules() && structure.isGroupByPackages());
  }

  @Test
  public void showsTheProjectDsmInTheToolWindow() throws Exception {
    Path base = tmp.getRoot().toPath();
    for (String module : new String[]{"app.core/FixtureA", "app.ui/FixtureB"}) {
      // E.g. app.core/FixtureA goes to
      // out/production/app.core/com/intellij/dsm/model/classes/FixtureA.class, the layout the
      // stubbed ModuleManager and CompilerPaths read.
      Path file = base.resolve("out/production/" + module.replace("/", "/" + PACKAGE) + ".class");
      Files.createDirectories(file.getParent());
      Files.copy(getClass().getResourceAsStream(module.substring(module.indexOf('/') + 1) + ".class"), file);
    }
    Project project = new Project("p", base.toString());
    // Each run is expected to add a tab, and the second tab to be selected.
    for (int i = 0; i < 2; i++) {
      ActionManager.getInstance().getAction("DSM.Analyze").actionPerformed(new AnActionEvent(project));
    }
    JTabbedPane tabs = (JTabbedPane)ToolWindowManager.getInstance(project).getToolWindow("DSM").getComponent();
    assertEquals(2, tabs.getTabCount());
    assertEquals(1, tabs.getSelectedIndex());
    JTable table = UIUtil.uiTraverser(tabs.getSelectedComponent()).traverse().filter(DsmView.class).get(0).getTable();
    String packages = " com intellij dsm model classes ";
    assertEquals("app core" + packages + "FixtureA ui" + packages + "FixtureB", rows(table));
    // Row ui, column core: FixtureA in app.core refers to FixtureB in app.ui twice.
    assertEquals(2, table.getValueAt(8, 2));
  }
}

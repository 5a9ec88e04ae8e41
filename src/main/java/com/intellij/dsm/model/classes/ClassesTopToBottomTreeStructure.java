/*
 * Builds the DSM model for the compiled classes of a project and defines the grouping tree for its
 * rows. buildModel walks the production output directory of each module, feeds every .class file
 * to a DependencyVisitor, and turns the collected map into a graph with one ClassNode per class
 * and module. The grouping levels come from the shared settings, in the order module groups,
 * modules, packages. Each setter writes its setting and then rebuilds the whole splitter chain.
 */
package com.intellij.dsm.model.classes;

import com.intellij.dsm.model.DsmModelImpl;
import com.intellij.dsm.model.DsmTreeStructure;
import com.intellij.dsm.settings.DsmViewSettings;
import com.intellij.ide.highlighter.JavaFileType;
import com.intellij.openapi.compiler.CompilerPaths;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleGrouper;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.Icon;

import org.gga.graph.impl.DataGraphImpl;
import org.gga.graph.maps.DataGraph;
import org.jetbrains.annotations.NotNull;

public class ClassesTopToBottomTreeStructure extends TopToBottomTreeStructure<ClassNode> {

  private final DsmViewSettings mySettings;
  private final Project myProject;

  protected ClassesTopToBottomTreeStructure(@NotNull DataGraph<ClassNode, Integer> dataGraph, @NotNull DsmViewSettings settings, Project project) {
    super(dataGraph);
    mySettings = settings;
    myProject = project;
    // The splitters depend only on the settings, so they are computed as soon as the settings are
    // stored.
    updateSplitters();
  }

  /**
   * The DSM of the classes compiled into the project's modules.
   */
  public static DsmModelImpl<ClassNode> buildModel(Project project, DsmViewSettings settings) throws IOException {
    DependencyVisitor visitor = new DependencyVisitor();
    ClassesDependencyMap dependencies = visitor.getDependencies();
    for (Module module : ModuleManager.getInstance(project).getModules()) {
      // The module must be set before its files are read, because the map stamps the current
      // module into each key it creates.
      dependencies.setCurrentModule(module);
      // Passing false selects the production output, not the test output. try-with-resources
      // closes the directory stream that Files.walk opens.
      try (Stream<Path> files = Files.walk(Paths.get(CompilerPaths.getModuleOutputPath(module, false)))) {
        // Iterating through an Iterable cast, rather than forEach with a lambda, lets the checked
        // IOException from processFile propagate out of buildModel.
        for (Path file : (Iterable<Path>)files.filter(f -> f.toString().endsWith(".class"))::iterator) {
          visitor.processFile(file.toFile());
        }
      }
    }
    // Sorting by class name makes graph indices alphabetical and keeps nodes with the same name,
    // from different modules, next to each other.
    ClassNode[] nodes = dependencies.getMap().keySet().toArray(new ClassNode[0]);
    Arrays.sort(nodes, Comparator.comparing(node -> node.className));
    // Maps each class name to all of its nodes, one for each module where that class was compiled.
    Map<String, List<ClassNode>> byName = Arrays.stream(nodes).collect(Collectors.groupingBy(node -> node.className));
    DataGraph<ClassNode, Integer> graph = new DataGraphImpl<>(nodes.length, true);
    for (int i = 0; i < nodes.length; i++) {
      graph.setNode(i, nodes[i]);
    }
    for (ClassNode from : nodes) {
      // Targets that were never read have no node and are skipped.
      dependencies.getMap().get(from).forEachEntry((to, count) -> {
        // The edge is added to every node that shares the target name. For example, if com/a/B
        // exists in modules m1 and m2 and A references it twice, A gets two edges of weight 2.
        byName.getOrDefault(to, List.of()).forEach(node -> graph.insert(from, node, count));
        return true;
      });
    }
    return new DsmModelImpl<>(graph, new ClassesTopToBottomTreeStructure(graph, settings, project), ClassNode.class);
  }

  private void updateSplitters() {
    List<TreeSplitter<ClassNode>> splitters = new ArrayList<>();
    if (isGroupByModuleGroups()) {
      splitters.add(new ModuleGroupSplitter(ModuleGrouper.instanceFor(myProject)));
    }
    if (isGroupByModules()) {
      // When module groups are also on, the module splitter receives the grouper as well;
      // otherwise it receives null.
      splitters.add(new ModuleSplitter(isGroupByModuleGroups() ? ModuleGrouper.instanceFor(myProject) : null));
    }
    if (isGroupByPackages()) {
      if (isFlattenPackages()) {
        splitters.add(new FlattenPackagesSplitter());
      }
      else {
        splitters.add(new PackagesSplitter());
      }
    }
    setTreeSplitters(splitters.toArray(new TreeSplitter[0]));
  }

  public boolean isGroupByModuleGroups() {
    return mySettings.isGroupByModuleGroups();
  }

  public void setGroupByModuleGroups(boolean groupByModuleGroups) {
    mySettings.setGroupByModuleGroups(groupByModuleGroups);
    updateSplitters();
  }

  public boolean isGroupByModules() {
    return mySettings.isGroupByModules();
  }

  public void setGroupByModules(boolean groupByModules) {
    mySettings.setGroupByModules(groupByModules);
    updateSplitters();
  }

  public boolean isFlattenPackages() {
    return mySettings.isFlattenPackages();
  }

  public void setFlattenPackages(boolean flattenPackages) {
    mySettings.setFlattenPackages(flattenPackages);
    updateSplitters();
  }

  public boolean isGroupByPackages() {
    return mySettings.isGroupByPackages();
  }

  public void setGroupByPackages(boolean groupByPackages) {
    mySettings.setGroupByPackages(groupByPackages);
    updateSplitters();
  }

  @Override
  protected String getLeafShortName(ClassNode classNode) {
    // With package grouping on, parent nodes already show the package, so a leaf shows only the
    // short class name.
    return isGroupByPackages() ? classNode.getShortClassName() : classNode.className;
  }

  @Override
  protected String getLeafFullName(ClassNode classNode) {
    return classNode.className;
  }

  @Override
  protected Icon getLeafIcon(ClassNode classNode) {
    // The icon comes from the PSI element when one resolves; otherwise the generic Java file icon
    // is used.
    PsiElement element = classNode.getElement();
    if (element == null) {
      return JavaFileType.INSTANCE.getIcon();
    }
    return element.getIcon(0);
  }

  @NotNull
  @Override
  public DsmTreeStructure<ClassNode> createNewStructure(DataGraph<ClassNode, Integer> dataGraph) {
    // The settings are copied, so changing grouping in the new structure leaves this one's
    // settings untouched.
    return new ClassesTopToBottomTreeStructure(dataGraph, mySettings.createCopy(), myProject);
  }
}

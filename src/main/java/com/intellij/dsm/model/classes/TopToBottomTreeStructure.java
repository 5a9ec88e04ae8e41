package com.intellij.dsm.model.classes;

import com.intellij.dsm.model.DsmTreeStructure;
import com.intellij.openapi.util.Pair;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.swing.Icon;

import org.gga.graph.maps.DataGraph;

/**
 * Builds the tree from the root down: splitter k splits a node's members into pairs, and each member
 * goes to the first pair that accepts it. A pair with data becomes a child node that splitter k
 * splits again; a pair with null data hands its members to splitter k + 1 under the same node. Past
 * the last splitter the members become leaves, in graph order.
 */
public abstract class TopToBottomTreeStructure<T> implements DsmTreeStructure<T> {
  private final DataGraph<T, Integer> myGraph;
  @SuppressWarnings("unchecked")
  private TreeSplitter<T>[] mySplitters = new TreeSplitter[0];

  protected TopToBottomTreeStructure(DataGraph<T, Integer> dataGraph) {
    myGraph = dataGraph;
  }

  protected abstract String getLeafShortName(T t);

  protected abstract String getLeafFullName(T t);

  protected Icon getLeafIcon(T t) {
    return null;
  }

  /**
   * The array is kept as given, not copied. Its order is the nesting order of the groups.
   */
  public void setTreeSplitters(TreeSplitter<T>[] splitters) {
    mySplitters = splitters;
  }

  @Override
  public Node<T> getRoot() {
    Node<T> root = new Node<>("", "", null, null);
    // Each call builds a new tree, so changes to the splitters or settings show on the next call.
    split(root, t -> true, null, 0);
    return root;
  }

  private void split(Node<T> node, Predicate<T> members, NodeData data, int k) {
    if (k == mySplitters.length) {
      for (int i = 0; i < myGraph.V(); i++) {
        T t = myGraph.getNode(i);
        if (members.test(t)) {
          node.children.add(new Node<>(getLeafShortName(t), getLeafFullName(t), getLeafIcon(t), t));
        }
      }
      return;
    }
    // The LinkedHashMap keeps the splitter's pair order, which becomes the child order.
    Map<Pair<Predicate<T>, NodeData>, Set<T>> parts = new LinkedHashMap<>();
    mySplitters[k].split(myGraph, members, data).forEach(pair -> parts.put(pair, new HashSet<>()));
    for (int i = 0; i < myGraph.V(); i++) {
      T t = myGraph.getNode(i);
      if (members.test(t)) {
        // A member that no pair accepts is left out of the tree.
        parts.keySet().stream().filter(pair -> pair.first.test(t)).findFirst().ifPresent(pair -> parts.get(pair).add(t));
      }
    }
    parts.forEach((pair, part) -> {
      NodeData childData = pair.second;
      if (childData == null) {
        // The members stay under this node and keep the parent's data, so the next splitter sees
        // the same enclosing group. part::contains relies on T's equals and hashCode.
        split(node, part::contains, data, k + 1);
      }
      else {
        Node<T> child = new Node<>(childData.myShortName, childData.myFullName, childData.myIcon, null);
        node.children.add(child);
        // Same k: this splitter splits the child again, for example package p and then p.q.
        split(child, part::contains, childData, k);
      }
    });
  }

  public interface TreeSplitter<T> {
    /**
     * Pairs are tried in order. parentData is null at the root, otherwise the data of the nearest
     * enclosing group node.
     */
    List<Pair<Predicate<T>, NodeData>> split(DataGraph<T, Integer> dataGraph, Predicate<T> memberFunction, NodeData parentData);
  }

  public static class NodeData {
    final String myShortName;
    final String myFullName;
    final Icon myIcon;

    public NodeData(String shortName, String fullName, Icon icon) {
      myShortName = shortName;
      myFullName = fullName;
      myIcon = icon;
    }
  }
}

// Host IDE stand-in.
package com.intellij.util.ui;

import java.awt.*;
import java.util.*;
import java.util.List;
import java.util.stream.Collectors;

public class UIUtil {
  public static Traverser uiTraverser(Component root) { return new Traverser(root); }

  public static class Traverser {
    private final List<Component> myComponents = new ArrayList<>();

    /**
     * Snapshots the tree at build time; IntelliJ's traverser reads it lazily.
     */
    Traverser(Component component) {
      myComponents.add(component);
      if (component instanceof Container) {
        for (Component child : ((Container)component).getComponents()) {
          myComponents.addAll(new Traverser(child).myComponents);
        }
      }
    }

    public Traverser traverse() { return this; }
    public <T> List<T> filter(Class<T> type) { return myComponents.stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList()); }
  }
}

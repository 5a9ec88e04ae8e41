// Host IDE stand-in.
package com.intellij.ui.content;

import java.util.*;
import javax.swing.*;

/** Shows its contents as tabs; it is also its own content factory. */
public class ContentManager {
  private final JTabbedPane myTabs = new JTabbedPane();
  private final List<Content> myContents = new ArrayList<>();

  public ContentManager getFactory() { return this; }
  public Content createContent(JComponent component, String displayName, boolean isLockable) { return new Content(component, displayName); }
  /**
   * Ignores requestFocus, which IntelliJ uses to focus the content.
   */
  public void setSelectedContent(Content content, boolean requestFocus) { myTabs.setSelectedIndex(myContents.indexOf(content)); }
  public JComponent getComponent() { return myTabs; }

  public void addContent(Content content) {
    myContents.add(content);
    myTabs.addTab(content.myDisplayName, content.myComponent);
  }
}

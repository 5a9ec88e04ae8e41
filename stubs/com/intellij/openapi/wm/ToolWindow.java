// Host IDE stand-in.
package com.intellij.openapi.wm;

import com.intellij.ui.content.ContentManager;
import java.awt.Rectangle;
import javax.swing.JComponent;

public class ToolWindow {
  private final ContentManager myContentManager = new ContentManager();

  public ContentManager getContentManager() { return myContentManager; }
  public JComponent getComponent() { return myContentManager.getComponent(); }
  /**
   * These three setters are no-ops here; the IDE applies them.
   */
  public void setAvailable(boolean available, Runnable runnable) {}
  public void setToHideOnEmptyContent(boolean hideOnEmpty) {}
  public void setDefaultState(ToolWindowAnchor anchor, ToolWindowType type, Rectangle floatingBounds) {}
  public void activate(Runnable runnable) { runnable.run(); }
}

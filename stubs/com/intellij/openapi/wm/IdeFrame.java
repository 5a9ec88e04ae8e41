// Host IDE stand-in.
package com.intellij.openapi.wm;

import java.awt.Rectangle;

public class IdeFrame {
  /**
   * Fixed here; the IDE derives the bounds from its frame.
   */
  public Rectangle suggestChildFrameBounds() { return new Rectangle(100, 100, 800, 600); }
}

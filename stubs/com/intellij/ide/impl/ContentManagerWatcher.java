// Host IDE stand-in.
package com.intellij.ide.impl;

import com.intellij.openapi.wm.ToolWindow;
import com.intellij.ui.content.ContentManager;

public class ContentManagerWatcher {
  public ContentManagerWatcher(ToolWindow toolWindow, ContentManager contentManager) {}
}

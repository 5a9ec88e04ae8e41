/*
 * Shows a DSM view in a project tool window. It installs the DSM context menu on every component
 * of the view, registers the tool window the first time it is needed, and wraps the view in a
 * panel with a toolbar and a legend above it. The panel is added as a new content tab and then
 * activated. All calls for a project share one tool window under one id, and each call adds one
 * more tab.
 */
package com.intellij.dsm.actions;

import com.intellij.dsm.DsmBundle;
import com.intellij.dsm.ui.DsmLegend;
import com.intellij.dsm.ui.DsmView;
import com.intellij.ide.impl.ContentManagerWatcher;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowAnchor;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.openapi.wm.ToolWindowType;
import com.intellij.openapi.wm.WindowManager;
import com.intellij.ui.PopupHandler;
import com.intellij.ui.content.Content;
import com.intellij.ui.content.ContentManager;
import com.intellij.util.ui.UIUtil;

import java.awt.BorderLayout;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JPanel;

class DsmUIUtil {

  /**
   * The id comes from the resource bundle, so registration and lookup both use the same localized
   * string.
   */
  static final String TOOLWINDOW_ID = DsmBundle.message("dsm");

  private DsmUIUtil() {
  }

  static void showView(Project project, DsmView view, String title) {
    // Traverses the whole component subtree of the view, not only its direct children, so a
    // right-click on any nested component opens the DSM popup group.
    for (JComponent comp : UIUtil.uiTraverser(view).traverse().filter(JComponent.class)) {
      PopupHandler.installPopupHandler(comp, "DSM.Popup", "DSM.View");
    }

    ToolWindowManager toolWindowManager = ToolWindowManager.getInstance(project);
    ToolWindow toolWindow = toolWindowManager.getToolWindow(TOOLWINDOW_ID);
    // Registration and the content watcher happen only on the first call for a project. Later
    // calls reuse the window, which keeps the watcher from being attached twice.
    if (toolWindow == null) {
      toolWindow = toolWindowManager.registerToolWindow(TOOLWINDOW_ID, true, ToolWindowAnchor.RIGHT, project, true);
      new ContentManagerWatcher(toolWindow, toolWindow.getContentManager());
    }
    // These settings are applied on every call, including when an existing window is reused, not
    // only at registration.
    toolWindow.setAvailable(true, null);
    toolWindow.setToHideOnEmptyContent(true);

    // The default state is a floating window with bounds that the IDE frame suggests for child
    // windows, and the right side as the docking anchor.
    Rectangle bounds = WindowManager.getInstance().getIdeFrame(project).suggestChildFrameBounds();
    toolWindow.setDefaultState(ToolWindowAnchor.RIGHT, ToolWindowType.FLOATING, bounds);
    JPanel panel = new JPanel(new BorderLayout());
    panel.putClientProperty("DSM", "OUTER_WITH_TOOLWINDOW");
    panel.add(view, BorderLayout.CENTER);
    ContentManager contentManager = toolWindow.getContentManager();
    Content content = contentManager.getFactory().createContent(panel, title, false);
    // The table component is both the focus target of the tab and the action context of the
    // toolbar, so toolbar actions operate on the table.
    JComponent tableComponent = view.getTable().getComponent();
    content.setPreferredFocusableComponent(tableComponent);
    contentManager.addContent(content);

    ActionManager actionManager = ActionManager.getInstance();
    ActionGroup group = (ActionGroup)actionManager.getAction("DSM.Toolbar");
    ActionToolbar toolbar = actionManager.createActionToolbar("DsmToolbar", group, true);
    toolbar.setTargetComponent(tableComponent);
    // The toolbar sits on the left and the legend on the right of a strip placed above the view.
    JComponent topComponent = new JPanel(new BorderLayout());
    topComponent.add(toolbar.getComponent(), BorderLayout.WEST);
    topComponent.add(new DsmLegend(tableComponent), BorderLayout.EAST);
    panel.add(topComponent, BorderLayout.NORTH);

    // The tab is selected inside the activation callback, after the window is shown, so the new
    // tab becomes the visible and focused one.
    toolWindow.activate(() -> contentManager.setSelectedContent(content, true));
  }
}

/*
 * On invocation, builds a class-level DSM model of the event's project under default view settings
 * and passes a DsmView of it to DsmUIUtil.showView, titled with the project name; an IOException
 * while building is rethrown unchecked.
 */
package com.intellij.dsm.actions;

import com.intellij.dsm.model.classes.ClassesTopToBottomTreeStructure;
import com.intellij.dsm.settings.DsmViewSettings;
import com.intellij.dsm.ui.DsmView;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;

import java.io.IOException;
import java.io.UncheckedIOException;

public class AnalyzeDsmAction extends AnAction {
  @Override
  public void actionPerformed(AnActionEvent e) {
    Project project = e.getProject();
    DsmViewSettings settings = new DsmViewSettings();
    try {
      DsmUIUtil.showView(project, new DsmView<>(ClassesTopToBottomTreeStructure.buildModel(project, settings), settings), project.getName());
    }
    catch (IOException ex) {
      throw new UncheckedIOException(ex);
    }
  }
}

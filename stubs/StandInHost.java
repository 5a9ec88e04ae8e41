// Host IDE stand-in: opens a folder as a project, runs DSM.Analyze, shows the DSM tool window.

import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindowManager;
import java.io.File;
import javax.swing.JFrame;

public class StandInHost {
  public static void main(String[] args) {
    File dir = new File(args[0]).getAbsoluteFile();
    Project project = new Project(dir.getName(), dir.getPath());
    ActionManager.getInstance().getAction("DSM.Analyze").actionPerformed(new AnActionEvent(project));
    JFrame frame = new JFrame(project.getName());
    frame.add(ToolWindowManager.getInstance(project).getToolWindow("DSM").getComponent());
    frame.setSize(1024, 768);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.setVisible(true);
  }
}

// Host IDE stand-in.
package com.intellij.openapi.actionSystem;

import java.net.URL;
import java.util.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

/** Registers the actions and groups that each META-INF/plugin.xml on the class path declares. */
public class ActionManager {
  private static final ActionManager ourInstance = new ActionManager();
  private final Map<String, AnAction> myActions = new HashMap<>();

  private ActionManager() {
    try {
      for (URL url : Collections.list(getClass().getClassLoader().getResources("META-INF/plugin.xml"))) {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(url.openStream()).getDocumentElement();
        for (String tag : new String[]{"action", "group"}) {
          NodeList list = root.getElementsByTagName(tag);
          for (int i = 0; i < list.getLength(); i++) {
            Element e = (Element)list.item(i);
            myActions.put(e.getAttribute("id"), tag.equals("group") ? new ActionGroup()
                                                : (AnAction)Class.forName(e.getAttribute("class")).getDeclaredConstructor().newInstance());
          }
        }
      }
    }
    catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  public static ActionManager getInstance() { return ourInstance; }
  public AnAction getAction(String id) { return myActions.get(id); }
  /**
   * Ignores its arguments and returns an empty toolbar, whereas the IDE builds one showing the
   * group's actions.
   */
  public ActionToolbar createActionToolbar(String place, ActionGroup group, boolean horizontal) { return new ActionToolbar(); }
}

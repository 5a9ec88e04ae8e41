/*
 * Formats messages from the messages.DsmBundle resource bundle, loaded once with the class,
 * through MessageFormat; an unknown key throws MissingResourceException.
 */
package com.intellij.dsm;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class DsmBundle {
  private static final ResourceBundle ourBundle = ResourceBundle.getBundle("messages.DsmBundle");

  private DsmBundle() {
  }

  public static String message(String key, Object... params) {
    return MessageFormat.format(ourBundle.getString(key), params);
  }
}

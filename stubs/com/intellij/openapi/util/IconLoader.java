// Host IDE stand-in.
package com.intellij.openapi.util;

public class IconLoader {
  public static void activate() {}
}

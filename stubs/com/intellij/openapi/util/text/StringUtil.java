// Host IDE stand-in.
package com.intellij.openapi.util.text;

import java.util.Collection;

public class StringUtil {
  public static String join(Collection<String> strings, String separator) { return String.join(separator, strings); }
}

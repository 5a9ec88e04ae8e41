// Host IDE stand-in.
package com.intellij.util;

public class SmartList<T> extends java.util.ArrayList<T> {}

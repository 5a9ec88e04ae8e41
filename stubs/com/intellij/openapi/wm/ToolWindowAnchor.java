// Host IDE stand-in.
package com.intellij.openapi.wm;

/**
 * Only RIGHT here; IntelliJ also has LEFT, TOP and BOTTOM.
 */
public enum ToolWindowAnchor { RIGHT }

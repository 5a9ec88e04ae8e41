/*
 * A label showing the dsm.legend message from DsmBundle.
 */
package com.intellij.dsm.ui;

import com.intellij.dsm.DsmBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class DsmLegend extends JLabel {
  public DsmLegend(JComponent table) {
    super(DsmBundle.message("dsm.legend"));
  }
}

/*
 * Shows a DsmModelImpl as a scrollable Swing table. The table model computes each cell when asked:
 * column 0 names the row, and every other cell asks the model for the reference count between two
 * rows. A renderer for column 0 prefixes the row number, adds the node's icon, indents by depth
 * and shows the full name as a tooltip.
 */
package com.intellij.dsm.ui;

import com.intellij.dsm.model.DsmModelImpl;
import com.intellij.dsm.settings.DsmViewSettings;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

public class DsmView<T> extends JPanel {
  private final DsmTable myTable;

  public DsmView(DsmModelImpl<T> model, DsmViewSettings settings) {
    super(new BorderLayout());
    myTable = new DsmTable(model);
    add(new JScrollPane(myTable));
  }

  public DsmTable getTable() {
    return myTable;
  }

  // Column 0 holds the row names, column c + 1 the references from row c to each row.
  public static class DsmTable extends JTable {
    DsmTable(DsmModelImpl<?> model) {
      super(new AbstractTableModel() {
        @Override
        public int getRowCount() {
          return model.getSize();
        }

        @Override
        public int getColumnCount() {
          return model.getSize() + 1;
        }

        @Override
        public String getColumnName(int column) {
          // Headers number the rows from 1, matching the numbers the renderer puts before each
          // name.
          return column == 0 ? "" : String.valueOf(column);
        }

        @Override
        public Object getValueAt(int row, int column) {
          if (column == 0) {
            return model.getRow(row).shortName;
          }
          // E.g. cell (1, 7) asks for references from row 6 into row 1.
          int count = model.getDependencies(row, column - 1);
          return count == 0 ? "" : count;
        }
      });
      // Turning auto-resize off keeps the fixed widths below instead of stretching the columns to
      // fit.
      setAutoResizeMode(AUTO_RESIZE_OFF);
      for (int column = 0; column < getColumnCount(); column++) {
        getColumnModel().getColumn(column).setPreferredWidth(column == 0 ? 300 : 40);
      }
      getColumnModel().getColumn(0).setCellRenderer(new DefaultTableCellRenderer() {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused, int row, int column) {
          super.getTableCellRendererComponent(table, (row + 1) + " " + value, selected, focused, row, column);
          setIcon(model.getRow(row).icon);
          // 16 pixels per level, so depth 2 indents 32 pixels.
          setBorder(BorderFactory.createEmptyBorder(0, 16 * model.getDepth(row), 0, 0));
          setToolTipText(model.getRow(row).fullName);
          return this;
        }
      });
    }

    public JComponent getComponent() {
      return this;
    }
  }
}

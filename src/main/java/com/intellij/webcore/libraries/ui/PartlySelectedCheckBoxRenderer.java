/*
 * Draws the Enabled state with one centred checkbox reused for every cell: ticked unless OFF,
 * greyed out for PARTLY, and painted with the table's selection or plain background.
 */
package com.intellij.webcore.libraries.ui;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class PartlySelectedCheckBoxRenderer extends JCheckBox implements TableCellRenderer {
  public PartlySelectedCheckBoxRenderer() {
    setHorizontalAlignment(CENTER);
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    setSelected(value != ScriptingLibraryTableModel.EnabledState.OFF);
    setEnabled(value != ScriptingLibraryTableModel.EnabledState.PARTLY);
    setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
    return this;
  }
}

// Stand-in for the host IDE platform's JBTable.
package com.intellij.ui.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class JBTable extends JTable {
  private boolean myStriped;

  public void setStriped(boolean striped) {
    myStriped = striped;
  }

  @Override
  public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
    Component component = super.prepareRenderer(renderer, row, column);
    if (myStriped && !isRowSelected(row)) {
      // Fixed stripe color; the platform takes it from the current theme.
      component.setBackground(row % 2 == 0 ? getBackground() : new Color(0xF2F4F7));
    }
    return component;
  }
}

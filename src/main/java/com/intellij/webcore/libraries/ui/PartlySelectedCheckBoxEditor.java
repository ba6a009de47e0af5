/*
 * Edits the Enabled cell as one checkbox over three states: clicking an ON row turns it OFF, while
 * any other row opens module configuration through the panel and takes its state from the number
 * of modules chosen.
 */
package com.intellij.webcore.libraries.ui;

import static com.intellij.webcore.libraries.ui.ScriptingLibraryTableModel.EnabledState.*;

import com.intellij.webcore.ModuleHelper;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class PartlySelectedCheckBoxEditor extends DefaultCellEditor {
  private final ScriptingLibrariesPanelStub myPanel;
  private Object myState;

  public PartlySelectedCheckBoxEditor(ScriptingLibrariesPanelStub panel) {
    super(new JCheckBox());
    ((JCheckBox)editorComponent).setHorizontalAlignment(SwingConstants.CENTER);
    myPanel = panel;
  }

  @Override
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
    myState = value;
    // The checkbox starts ticked only for ON; PARTLY and OFF both start unticked.
    return super.getTableCellEditorComponent(table, value == ON, isSelected, row, column);
  }

  @Override
  public Object getCellEditorValue() {
    if (myState == ON) {
      return OFF;
    }
    int moduleCount = myPanel.configureModules();
    // With two modules, a count of 2 or a negative count gives ON, 1 gives PARTLY and 0 gives OFF.
    if (moduleCount < 0 || moduleCount == ModuleHelper.getModules(myPanel.myProject).length) {
      return ON;
    }
    return moduleCount == 0 ? OFF : PARTLY;
  }
}

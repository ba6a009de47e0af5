/*
 * Lists the manager's libraries with their enabled state, name and type. A row's state is its
 * pending edit if one exists, otherwise it is derived from the mappings: ON when the project scope
 * holds the name, PARTLY when only narrower scopes do, OFF otherwise. applyMappings moves pending
 * edits into the mappings' working sets, and resetTable drops them and restores each scope's last
 * applied set.
 */
package com.intellij.webcore.libraries.ui;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.webcore.libraries.ScriptingLibraryManager;
import com.intellij.webcore.libraries.ScriptingLibraryMappings;
import com.intellij.webcore.libraries.ScriptingLibraryModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import javax.swing.table.AbstractTableModel;

public class ScriptingLibraryTableModel extends AbstractTableModel {
  public enum EnabledState { ON, PARTLY, OFF }

  private static final String[] COLUMN_NAMES = {"Enabled", "Name", "Type"};
  private final ScriptingLibraryManager myLibraryManager;
  private final ScriptingLibraryMappings myMappings;
  /**
   * Keyed by name, so pending edits survive a refetch of the library list.
   */
  private final Map<String, EnabledState> myChangedStates = new HashMap<>();
  private List<ScriptingLibraryModel> myLibraries;

  public ScriptingLibraryTableModel(ScriptingLibraryManager libraryManager, ScriptingLibraryMappings mappings) {
    myLibraryManager = libraryManager;
    myMappings = mappings;
    myLibraries = libraryManager.getAllLibraries();
  }

  @Override
  public int getRowCount() {
    return myLibraries.size();
  }

  @Override
  public int getColumnCount() {
    return COLUMN_NAMES.length;
  }

  @Override
  public String getColumnName(int column) {
    return COLUMN_NAMES[column];
  }

  @Override
  public boolean isCellEditable(int row, int column) {
    return column == 0;
  }

  @Override
  public Object getValueAt(int row, int column) {
    ScriptingLibraryModel library = myLibraries.get(row);
    if (column == 0) {
      return myChangedStates.getOrDefault(library.getName(), getMappedState(library.getName()));
    }
    if (column == 1) {
      return library.getName();
    }
    return library.isPredefined() ? "Predefined" : "Global";
  }

  @Override
  public void setValueAt(Object value, int row, int column) {
    // A Boolean from a plain checkbox maps true to ON and false to OFF; any other type fails the
    // Boolean cast with ClassCastException.
    EnabledState state = value instanceof EnabledState ? (EnabledState)value : (Boolean)value ? EnabledState.ON : EnabledState.OFF;
    myChangedStates.put(getLibNameAt(row), state);
    fireTableCellUpdated(row, column);
  }

  public String getLibNameAt(int row) {
    return myLibraries.get(row).getName();
  }

  public int getLibraryIndex(String libName) {
    // Scans the rows in order and returns the first match, or -1.
    return IntStream.range(0, myLibraries.size()).filter(row -> getLibNameAt(row).equals(libName)).findFirst().orElse(-1);
  }

  public void fireLibTableChanged(boolean librariesChanged) {
    if (librariesChanged) {
      myLibraries = myLibraryManager.getAllLibraries();
    }
    fireTableDataChanged();
  }

  public boolean isChanged() {
    return myMappings.getMappings().values().stream().anyMatch(ScriptingLibraryMappings.CompoundLibrary::isChanged) ||
           myChangedStates.entrySet().stream().anyMatch(entry -> entry.getValue() != getMappedState(entry.getKey()));
  }

  public void resetTable() {
    myChangedStates.clear();
    myMappings.getMappings().values().forEach(ScriptingLibraryMappings.CompoundLibrary::resetChanges);
    // Refetches the manager's list, picking up any reset since the model was built.
    fireLibTableChanged(true);
  }

  public void applyChanges() {
    applyMappings();
    fireLibTableChanged(false);
  }

  // on is the whole project, off is nowhere
  public void applyMappings() {
    myChangedStates.forEach((name, state) -> {
      // Edits equal to the mapped state are skipped, so an untouched PARTLY mapping keeps its
      // scopes. ON puts the name only in the project scope; OFF and PARTLY remove it from every
      // scope.
      if (state != getMappedState(name)) {
        myMappings.getMappings().forEach((scope, library) -> library.setEnabled(name, state == EnabledState.ON && scope == null));
      }
    });
    myChangedStates.clear();
  }

  private EnabledState getMappedState(String libName) {
    EnabledState state = EnabledState.OFF;
    for (Map.Entry<VirtualFile, ScriptingLibraryMappings.CompoundLibrary> entry : myMappings.getMappings().entrySet()) {
      if (entry.getValue().getLibraryNames().contains(libName)) {
        if (entry.getKey() == null) {
          // The project scope wins at once, whatever narrower scopes also hold the name.
          return EnabledState.ON;
        }
        state = EnabledState.PARTLY;
      }
    }
    return state;
  }
}

/*
 * Shows one checkbox per project module, ticked when the module is in the given set, and reports
 * the ticked modules back. The LinkedHashMap keeps the project's module order for the
 * single-column grid, while the returned set has no order.
 */
package com.intellij.webcore.ui;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.webcore.ModuleHelper;

import java.awt.GridLayout;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class ModuleSelectionDialog extends DialogWrapper {
  private final Map<Module, JCheckBox> myCheckBoxes = new LinkedHashMap<>();

  public ModuleSelectionDialog(Project project, Set<Module> selectedModules, String libraryName) {
    for (Module module : ModuleHelper.getModules(project)) {
      myCheckBoxes.put(module, new JCheckBox(module.name(), selectedModules.contains(module)));
    }
    setTitle("Modules Using " + libraryName);
  }

  @Override
  protected JComponent createCenterPanel() {
    JPanel panel = new JPanel(new GridLayout(0, 1));
    myCheckBoxes.values().forEach(panel::add);
    return panel;
  }

  public Set<Module> getSelectedModules() {
    // Builds a new set on each call from the current ticks.
    return myCheckBoxes.keySet().stream().filter(module -> myCheckBoxes.get(module).isSelected()).collect(Collectors.toSet());
  }
}

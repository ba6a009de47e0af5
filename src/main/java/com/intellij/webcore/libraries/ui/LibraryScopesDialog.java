/*
 * Wraps the scopes text editor in a dialog, building its ScriptingContextsConfigurable on the
 * panel's own library manager, so names typed there are checked against the same libraries the
 * panel's table lists.
 */
package com.intellij.webcore.libraries.ui;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.webcore.libraries.ScriptingLibraryMappings;

import javax.swing.JComponent;

public class LibraryScopesDialog extends DialogWrapper {
  private final ScriptingContextsConfigurable myConfigurable;

  public LibraryScopesDialog(ScriptingLibrariesPanelStub panel, Project project, ScriptingLibraryMappings mappings) {
    myConfigurable = new ScriptingContextsConfigurable(project, mappings, panel.myLibraryManager);
  }

  @Override
  protected JComponent createCenterPanel() {
    return myConfigurable.createComponent();
  }

  public ScriptingContextsConfigurable getConfigurable() {
    return myConfigurable;
  }
}

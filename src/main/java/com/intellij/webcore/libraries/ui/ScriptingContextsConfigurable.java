/*
 * Shows the mappings as editable text, one line per scope with its enabled names, and writes
 * edited text back into the mappings. isModified compares against the text built at construction,
 * not against the mappings. apply parses and checks every line before it touches anything, then
 * empties every existing scope and refills those named in the text.
 */
package com.intellij.webcore.libraries.ui;

import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.webcore.libraries.ScriptingLibraryManager;
import com.intellij.webcore.libraries.ScriptingLibraryMappings;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

// Edits the mappings as text, a line for each scope: "folder/or/file = library, library", * for the whole project.
public class ScriptingContextsConfigurable {
  private final Path myBaseDir;
  private final ScriptingLibraryMappings myMappings;
  private final ScriptingLibraryManager myLibraryManager;
  private final String myMappingsText;
  final JTextArea myEditor = new JTextArea(10, 50);

  public ScriptingContextsConfigurable(Project project, ScriptingLibraryMappings mappings, ScriptingLibraryManager libraryManager) {
    myBaseDir = project.baseDir().file().toPath();
    myMappings = mappings;
    myLibraryManager = libraryManager;
    StringBuilder text = new StringBuilder();
    // Lines follow HashMap order, so they come in no fixed order, while names within a line are
    // sorted by their TreeSet; a web scope with charts gives "web = charts".
    mappings.getMappings().forEach((scope, library) -> {
      if (!library.getLibraryNames().isEmpty()) {
        text.append(scope == null ? "*" : myBaseDir.relativize(scope.file().toPath()))
          .append(" = ").append(String.join(", ", library.getLibraryNames())).append('\n');
      }
    });
    myMappingsText = text.toString();
    myEditor.setText(myMappingsText);
  }

  public JComponent createComponent() {
    JScrollPane pane = new JScrollPane(myEditor);
    pane.setBorder(BorderFactory.createTitledBorder("A line a file or folder of the project (* for all of it) = library, library"));
    return pane;
  }

  public boolean isModified() {
    return !myEditor.getText().equals(myMappingsText);
  }

  public void apply() throws ConfigurationException {
    Map<VirtualFile, Set<String>> edited = new HashMap<>();
    for (String line : myEditor.getText().split("\n")) {
      // "admin = DOM, charts" splits into admin, DOM and charts; a blank line gives one empty part
      // and is skipped below, and a line without = sets its scope to no libraries.
      String[] parts = line.trim().split("\\s*[=,]\\s*");
      Set<String> names = new TreeSet<>(List.of(parts).subList(1, parts.length));
      for (String name : names) {
        // An unknown name throws before any mapping is cleared, so a failed apply leaves
        // everything as it was.
        if (myLibraryManager.getLibraryByName(name) == null) {
          throw new ConfigurationException("No such library: " + name);
        }
      }
      if (!parts[0].isEmpty()) {
        // A repeated scope line replaces the names of the earlier one.
        edited.put(parts[0].equals("*") ? null : new VirtualFile(myBaseDir.resolve(parts[0]).toFile()), names);
      }
    }
    // Scopes missing from the text stay as empty entries, and only working sets change, so the
    // table reports isChanged until the compounds apply their changes.
    myMappings.getMappings().values().forEach(library -> library.getLibraryNames().clear());
    edited.forEach((scope, names) -> myMappings.getCompoundLibrary(scope).getLibraryNames().addAll(names));
  }
}

/*
 * Keeps the list of library models a project offers: the predefined ones first, then one model per
 * library in the project's table, rebuilt from scratch on each reset.
 */
package com.intellij.webcore.libraries;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.libraries.Library;

import java.util.ArrayList;
import java.util.List;

public class ScriptingLibraryManager {
  private final Project myProject;
  private final ScriptingLibraryModel[] myPredefinedLibraries;
  private List<ScriptingLibraryModel> myLibraries;

  public ScriptingLibraryManager(Project project, ScriptingLibraryModel... predefinedLibraries) {
    myProject = project;
    myPredefinedLibraries = predefinedLibraries;
    reset();
  }

  public void reset() {
    // Each reset makes a new list, so earlier getAllLibraries results keep the old one.
    myLibraries = new ArrayList<>(List.of(myPredefinedLibraries));
    for (Library library : myProject.libraryTable().getLibraries()) {
      myLibraries.add(new ScriptingLibraryModel(library.getName(), library));
    }
  }

  public List<ScriptingLibraryModel> getAllLibraries() {
    return myLibraries;
  }

  public ScriptingLibraryModel getLibraryByName(String name) {
    // Returns the first name match, so a predefined library hides a table library of the same
    // name; null when nothing matches.
    return myLibraries.stream().filter(library -> library.getName().equals(name)).findFirst().orElse(null);
  }
}

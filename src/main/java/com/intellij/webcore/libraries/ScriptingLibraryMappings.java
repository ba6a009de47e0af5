/*
 * Maps scopes to CompoundLibrary sets of enabled library names, with the null key standing for the
 * whole project and always present. updateMappings turns each library's changed module association
 * into these sets: all modules means the project scope, fewer means the root folder of each chosen
 * module. Each CompoundLibrary keeps a working set beside its last applied copy, so edits can be
 * compared, committed or undone.
 */
package com.intellij.webcore.libraries;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.libraries.LibraryTable;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.webcore.ModuleHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

// A scope (a file or folder; null for the whole project) maps to the libraries enabled there.
public class ScriptingLibraryMappings implements Disposable {
  private final Project myProject;
  private final ScriptingLibraryManager myLibraryManager;
  private final Map<VirtualFile, CompoundLibrary> myMappings = new HashMap<>();

  public ScriptingLibraryMappings(Project project, ScriptingLibraryManager libraryManager) {
    myProject = project;
    myLibraryManager = libraryManager;
    // HashMap accepts the null key, and this entry lets the table find project-wide libraries from
    // the start.
    myMappings.put(null, new CompoundLibrary());
  }

  public void registerLibraryTableListener(LibraryTable.Listener listener, Disposable parentDisposable) {
    myProject.libraryTable().addListener(listener, parentDisposable);
  }

  public Map<VirtualFile, CompoundLibrary> getMappings() {
    return myMappings;
  }

  public CompoundLibrary getCompoundLibrary(VirtualFile scope) {
    return myMappings.computeIfAbsent(scope, s -> new CompoundLibrary());
  }

  public void updateMappings() {
    Module[] modules = ModuleHelper.getModules(myProject);
    for (ScriptingLibraryModel library : myLibraryManager.getAllLibraries()) {
      // Clearing the flag here makes a second call skip libraries that have not been reassigned
      // since.
      if (library.myAssociatedModulesChanged) {
        library.myAssociatedModulesChanged = false;
        Set<Module> associated = library.getAssociatedModules();
        // With modules web and admin, the set {web} gives false: the name leaves the project set,
        // joins web's set and leaves admin's; {web, admin} puts it only in the project set. A
        // project with no modules and an empty set counts as everywhere.
        boolean everywhere = associated.size() == modules.length;
        getCompoundLibrary(null).setEnabled(library.getName(), everywhere);
        for (Module module : modules) {
          getCompoundLibrary(module.root()).setEnabled(library.getName(), !everywhere && associated.contains(module));
        }
      }
    }
  }

  @Override
  public void dispose() {
  }

  // Edits stay pending until applyChanges().
  public static class CompoundLibrary extends ScriptingLibraryModel {
    private final Set<String> myLibraryNames = new TreeSet<>();
    /**
     * Starts empty, so any name added before the first applyChanges counts as a change.
     */
    private Set<String> myAppliedNames = Set.of();

    CompoundLibrary() {
      super("Compound library", null);
    }

    public Set<String> getLibraryNames() {
      return myLibraryNames;
    }

    public void setEnabled(String libraryName, boolean enabled) {
      if (enabled) {
        myLibraryNames.add(libraryName);
      }
      else {
        myLibraryNames.remove(libraryName);
      }
    }

    public boolean isChanged() {
      return !myLibraryNames.equals(myAppliedNames);
    }

    public void applyChanges() {
      myAppliedNames = Set.copyOf(myLibraryNames);
    }

    public void resetChanges() {
      myLibraryNames.clear();
      myLibraryNames.addAll(myAppliedNames);
    }
  }
}

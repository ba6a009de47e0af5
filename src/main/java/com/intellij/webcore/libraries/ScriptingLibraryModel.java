/*
 * Describes one library by name, either predefined with no backing library or built from a library
 * in the project's table. A backed model reads its source, classes and documentation roots once,
 * at construction, so roots added later show up only in a model built afresh. The module
 * association is kept as a set plus a flag that the mappings read and clear.
 */
package com.intellij.webcore.libraries;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.roots.OrderRootType;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Set;

public class ScriptingLibraryModel {
  private final String myName;
  private final Library myOriginalLibrary;
  /**
   * Empty arrays by default, so a predefined model returns no files rather than null.
   */
  private VirtualFile[] mySourceFiles = new VirtualFile[0];
  private VirtualFile[] myCompactFiles = new VirtualFile[0];
  private String[] myDocUrls = new String[0];
  private Set<Module> myAssociatedModules = Set.of();
  // until ScriptingLibraryMappings.updateMappings() puts the new modules into the mappings
  boolean myAssociatedModulesChanged;

  public ScriptingLibraryModel(String name, Library originalLibrary) {
    myName = name;
    myOriginalLibrary = originalLibrary;
    if (originalLibrary != null) {
      setSourceFiles(originalLibrary.getFiles(OrderRootType.SOURCES));
      setCompactFiles(originalLibrary.getFiles(OrderRootType.CLASSES));
      setDocUrls(originalLibrary.getUrls(OrderRootType.DOCUMENTATION));
    }
  }

  public String getName() {
    return myName;
  }

  public Library getOriginalLibrary() {
    return myOriginalLibrary;
  }

  public boolean isPredefined() {
    return myOriginalLibrary == null;
  }

  public VirtualFile[] getSourceFiles() {
    return mySourceFiles;
  }

  public void setSourceFiles(VirtualFile[] sourceFiles) {
    mySourceFiles = sourceFiles;
  }

  public void setCompactFiles(VirtualFile[] compactFiles) {
    myCompactFiles = compactFiles;
  }

  public void setDocUrls(String[] docUrls) {
    myDocUrls = docUrls;
  }

  public Set<Module> getAssociatedModules() {
    return myAssociatedModules;
  }

  public void setAssociatedModules(Set<Module> modules) {
    myAssociatedModules = modules;
    // Set even when the same modules are passed again, so the next updateMappings recomputes this
    // library's scopes.
    myAssociatedModulesChanged = true;
  }
}

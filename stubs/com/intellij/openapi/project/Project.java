// Stand-in for the host IDE platform's Project.
package com.intellij.openapi.project;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.roots.libraries.LibraryTable;
import com.intellij.openapi.vfs.VirtualFile;

public record Project(VirtualFile baseDir, LibraryTable libraryTable, Module... modules) {
}

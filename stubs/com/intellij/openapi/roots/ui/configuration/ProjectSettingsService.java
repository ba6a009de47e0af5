// Stand-in for the host IDE platform's ProjectSettingsService: says which library settings it was asked to open.
package com.intellij.openapi.roots.ui.configuration;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.libraries.Library;

public class ProjectSettingsService {
  /**
   * A new object each call, where the platform keeps one per project.
   */
  public static ProjectSettingsService getInstance(Project project) {
    return new ProjectSettingsService();
  }

  public void openLibrary(Library library) {
    System.out.println("Project Structure: library " + library.getName());
  }

  public void openGlobalLibraries() {
    System.out.println("Project Structure: global libraries");
  }
}

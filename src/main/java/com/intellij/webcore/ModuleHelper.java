/*
 * Hands back a project's modules exactly as the project returns them.
 */
package com.intellij.webcore;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;

public class ModuleHelper {
  public static Module[] getModules(Project project) {
    return project.modules();
  }
}

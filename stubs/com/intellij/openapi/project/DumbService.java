// Stand-in for the host IDE platform's DumbService: there is no indexing here, so it just runs the action.
package com.intellij.openapi.project;

public class DumbService {
  public static void allowStartingDumbModeInside(DumbModePermission permission, Runnable runnable) {
    runnable.run();
  }
}

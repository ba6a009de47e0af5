// Stand-in for the host IDE platform's DumbModePermission.
package com.intellij.openapi.project;

public enum DumbModePermission {
  MAY_START_BACKGROUND
}

// Stand-in for the host IDE platform's OrderRootType.
package com.intellij.openapi.roots;

public enum OrderRootType {
  CLASSES, SOURCES, DOCUMENTATION
}

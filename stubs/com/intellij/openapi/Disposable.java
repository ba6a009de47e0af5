// Stand-in for the host IDE platform's Disposable.
package com.intellij.openapi;

public interface Disposable {
  void dispose();
}

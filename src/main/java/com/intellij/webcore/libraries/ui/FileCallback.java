/*
 * Receives the copied files after downloadLibrary registers their library, in URL order.
 */
package com.intellij.webcore.libraries.ui;

import com.intellij.openapi.vfs.VirtualFile;

public interface FileCallback {
  void process(VirtualFile[] files);
}

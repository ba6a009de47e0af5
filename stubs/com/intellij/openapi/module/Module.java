// Stand-in for the host IDE platform's Module.
package com.intellij.openapi.module;

import com.intellij.openapi.vfs.VirtualFile;

public record Module(String name, VirtualFile root) {
}

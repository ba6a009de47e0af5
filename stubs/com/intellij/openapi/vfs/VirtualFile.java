// Stand-in for the host IDE platform's VirtualFile.
package com.intellij.openapi.vfs;

import java.io.File;

public record VirtualFile(File file) {
}

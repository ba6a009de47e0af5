// Stand-in for the host IDE platform's DownloadableFileSetDescription.
package com.intellij.util.download;

import java.util.List;

public record DownloadableFileSetDescription(String name, String version, List<String> fileUrls) {
  @Override
  public String toString() {
    return name + " " + version;
  }
}

// Stand-in for the host IDE platform's Library.
package com.intellij.openapi.roots.libraries;

import com.intellij.openapi.roots.OrderRootType;
import com.intellij.openapi.roots.RootProvider;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class Library {
  private final String myName;
  private final RootProvider myRootProvider = new RootProvider();
  private final Map<OrderRootType, List<String>> myUrls = new EnumMap<>(OrderRootType.class);

  Library(String name) {
    myName = name;
  }

  public String getName() {
    return myName;
  }

  public RootProvider getRootProvider() {
    return myRootProvider;
  }

  public String[] getUrls(OrderRootType type) {
    return myUrls.getOrDefault(type, List.of()).toArray(new String[0]);
  }

  public VirtualFile[] getFiles(OrderRootType type) {
    return Arrays.stream(getUrls(type)).filter(url -> url.startsWith("file:"))
      .map(url -> new VirtualFile(new File(URI.create(url)))).toArray(VirtualFile[]::new);
  }

  /**
   * Fires at once; the platform adds roots via a modifiable model, and listeners hear only after
   * commit.
   */
  public void addRoot(String url, OrderRootType type) {
    myUrls.computeIfAbsent(type, t -> new ArrayList<>()).add(url);
    myRootProvider.fireRootSetChanged();
  }
}

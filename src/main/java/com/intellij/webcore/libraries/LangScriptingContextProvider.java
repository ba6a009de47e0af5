/*
 * Ties a language and its predefined libraries to per-project state: one library manager and one
 * mappings object for each project, both made on first request and kept for the provider's life.
 * The mappings get that same manager, so a reset after a download reaches them too. Downloadable
 * libraries come from a folder tree of name/version/files named by a system property; a download
 * copies those files under the project, registers a library, and reports the files.
 */
package com.intellij.webcore.libraries;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.OrderRootType;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.download.DownloadableFileSetDescription;
import com.intellij.webcore.libraries.ui.FileCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

public class LangScriptingContextProvider {
  // the URL of the content delivery network's folder of name/version/files
  public static final String CDN_PROPERTY = "webcore.cdn";

  private final Language myLanguage;
  private final ScriptingLibraryModel[] myPredefinedLibraries;
  private final Map<Project, ScriptingLibraryManager> myLibraryManagers = new HashMap<>();
  private final Map<Project, ScriptingLibraryMappings> myLibraryMappings = new HashMap<>();

  public LangScriptingContextProvider(Language language, ScriptingLibraryModel... predefinedLibraries) {
    myLanguage = language;
    myPredefinedLibraries = predefinedLibraries;
  }

  public Language getLanguage() {
    return myLanguage;
  }

  public ScriptingLibraryManager getLibraryManager(Project project) {
    return myLibraryManagers.computeIfAbsent(project, p -> new ScriptingLibraryManager(p, myPredefinedLibraries));
  }

  public ScriptingLibraryMappings getLibraryMappings(Project project) {
    return myLibraryMappings.computeIfAbsent(project, p -> new ScriptingLibraryMappings(p, getLibraryManager(p)));
  }

  public static String getIdeLibraryName(DownloadableFileSetDescription description) {
    // For name mini-query and version 1.0.0 this gives mini-query-1.0.0.
    return description.name() + "-" + description.version();
  }

  public DownloadableFileSetDescription[] getDownloadableLibraries() {
    File[] names = new File(URI.create(System.getProperty(CDN_PROPERTY))).listFiles();
    // Name folders are sorted by path, and each version folder becomes one description listing its
    // files' URIs, so a mini-query/1.0.0 folder yields one entry.
    return Arrays.stream(names).sorted().flatMap(name -> Arrays.stream(name.listFiles()).map(version -> new DownloadableFileSetDescription(
      name.getName(), version.getName(), Arrays.stream(version.listFiles()).map(file -> file.toURI().toString()).toList())))
      .toArray(DownloadableFileSetDescription[]::new);
  }

  public void downloadLibrary(Project project, DownloadableFileSetDescription description, JComponent parent, FileCallback callback) {
    String name = getIdeLibraryName(description);
    File folder = new File(project.baseDir().file(), "libraries/" + name);
    List<File> files = new ArrayList<>();
    try {
      Files.createDirectories(folder.toPath());
      for (String url : description.fileUrls()) {
        // The file keeps the last URL segment, so two URLs ending in the same name share one file
        // and the later copy replaces the earlier one.
        File file = new File(folder, url.substring(url.lastIndexOf('/') + 1));
        try (InputStream in = URI.create(url).toURL().openStream()) {
          Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        files.add(file);
      }
    }
    catch (IOException e) {
      // Any copy failure stops before a library is created, and files already copied stay on disk.
      throw new UncheckedIOException(e);
    }
    Library library = project.libraryTable().createLibrary(name);
    files.forEach(file -> library.addRoot(file.toURI().toString(), OrderRootType.SOURCES));
    // Without this the manager's list would lack the new library until its next reset.
    getLibraryManager(project).reset();
    callback.process(files.stream().map(VirtualFile::new).toArray(VirtualFile[]::new));
  }
}

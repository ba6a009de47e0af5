// Stand-in for the host IDE platform's LibraryTable.
package com.intellij.openapi.roots.libraries;

import com.intellij.openapi.Disposable;

import java.util.ArrayList;
import java.util.List;

public class LibraryTable {
  private final List<Library> myLibraries = new ArrayList<>();
  private final List<Listener> myListeners = new ArrayList<>();

  public interface Listener {
    void afterLibraryAdded(Library newLibrary);

    void afterLibraryRenamed(Library library);

    void beforeLibraryRemoved(Library library);

    void afterLibraryRemoved(Library library);
  }

  public Library[] getLibraries() {
    return myLibraries.toArray(new Library[0]);
  }

  public Library createLibrary(String name) {
    Library library = new Library(name);
    myLibraries.add(library);
    myListeners.forEach(listener -> listener.afterLibraryAdded(library));
    return library;
  }

  /**
   * Ignores parentDisposable; the platform removes the listener when that is disposed.
   */
  public void addListener(Listener listener, Disposable parentDisposable) {
    myListeners.add(listener);
  }
}

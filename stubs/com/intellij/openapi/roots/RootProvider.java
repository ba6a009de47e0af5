// Stand-in for the host IDE platform's RootProvider.
package com.intellij.openapi.roots;

import com.intellij.openapi.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RootProvider {
  private final List<RootSetChangedListener> myListeners = new ArrayList<>();

  public interface RootSetChangedListener {
    void rootSetChanged(RootProvider wrapper);
  }

  /**
   * Ignores parentDisposable; the platform unregisters the listener on its disposal.
   */
  public void addRootSetChangedListener(RootSetChangedListener listener, Disposable parentDisposable) {
    myListeners.add(listener);
  }

  public void fireRootSetChanged() {
    myListeners.forEach(listener -> listener.rootSetChanged(this));
  }
}

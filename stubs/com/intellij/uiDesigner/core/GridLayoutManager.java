// Stand-in for the host IDE platform's GridLayoutManager: a grid laid out by Swing's GridBagLayout.
package com.intellij.uiDesigner.core;

import java.awt.GridBagLayout;
import java.awt.Insets;

public class GridLayoutManager extends GridBagLayout {
  /**
   * All arguments are ignored; the platform uses them.
   */
  public GridLayoutManager(int rowCount, int columnCount, Insets margin, int hGap, int vGap,
                           boolean sameSizeHorizontally, boolean sameSizeVertically) {
  }
}

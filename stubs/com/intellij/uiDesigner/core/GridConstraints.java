// Stand-in for the host IDE platform's GridConstraints.
package com.intellij.uiDesigner.core;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

public class GridConstraints extends GridBagConstraints {
  public static final int ANCHOR_CENTER = CENTER;
  public static final int FILL_HORIZONTAL = HORIZONTAL;
  public static final int FILL_VERTICAL = VERTICAL;
  public static final int FILL_BOTH = BOTH;
  public static final int SIZEPOLICY_FIXED = 0;
  public static final int SIZEPOLICY_CAN_SHRINK = 1;
  public static final int SIZEPOLICY_CAN_GROW = 2;
  public static final int SIZEPOLICY_WANT_GROW = 4;

  public GridConstraints(int row, int column, int rowSpan, int colSpan, int anchor, int fill, int hSizePolicy, int vSizePolicy,
                         Dimension minimumSize, Dimension preferredSize, Dimension maximumSize) {
    // Ignores the three sizes, which the platform layout honours, and maps size policies onto
    // GridBag weights.
    super(column, row, colSpan, rowSpan, weight(hSizePolicy), weight(vSizePolicy), anchor, fill, new Insets(2, 2, 2, 2), 0, 0);
  }

  private static double weight(int sizePolicy) {
    return (sizePolicy & SIZEPOLICY_WANT_GROW) != 0 ? 1 : (sizePolicy & SIZEPOLICY_CAN_GROW) / 1000.0;
  }
}

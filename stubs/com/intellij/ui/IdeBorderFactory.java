// Stand-in for the host IDE platform's IdeBorderFactory.
package com.intellij.ui;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class IdeBorderFactory {
  /**
   * A plain Swing titled border, not the platform's own styled one.
   */
  public static TitledBorder createTitledBorder(String title) {
    return BorderFactory.createTitledBorder(title);
  }

  public static class PlainSmallWithoutIndent {
    public static TitledBorder createTitledBorder(Border border, String title, int justification, int position, Font font, Color color) {
      return BorderFactory.createTitledBorder(border, title, justification, position, font, color);
    }
  }
}

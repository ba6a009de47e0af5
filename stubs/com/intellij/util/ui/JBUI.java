// Stand-in for the host IDE platform's JBUI: sizes are not scaled here.
package com.intellij.util.ui;

public class JBUI {
  public static int scale(int i) {
    return i;
  }
}

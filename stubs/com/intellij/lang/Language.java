// Stand-in for the host IDE platform's Language.
package com.intellij.lang;

public class Language {
  private final String myDisplayName;

  public Language(String displayName) {
    myDisplayName = displayName;
  }

  public String getDisplayName() {
    return myDisplayName;
  }
}

/*
 * Lists every library the provider finds in its download folder, scanned once when the dialog is
 * built; getSelection returns the highlighted entry, or null when none is selected.
 */
package com.intellij.webcore.libraries.ui.download;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.util.download.DownloadableFileSetDescription;
import com.intellij.webcore.libraries.LangScriptingContextProvider;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;

public class DownloadWebLibraryDialog extends DialogWrapper {
  private final JList<DownloadableFileSetDescription> myList;

  public DownloadWebLibraryDialog(Project project, LangScriptingContextProvider provider) {
    myList = new JList<>(provider.getDownloadableLibraries());
    setTitle("Download Library");
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JScrollPane(myList);
  }

  public DownloadableFileSetDescription getSelection() {
    return myList.getSelectedValue();
  }
}

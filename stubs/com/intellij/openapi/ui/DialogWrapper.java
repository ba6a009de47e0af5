// Stand-in for the host IDE platform's DialogWrapper: a modal dialog with OK and Cancel.
package com.intellij.openapi.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

public abstract class DialogWrapper {
  private String myTitle;
  private boolean myOk;

  protected abstract JComponent createCenterPanel();

  public void setTitle(String title) {
    myTitle = title;
  }

  public boolean showAndGet() {
    JDialog dialog = new JDialog((Frame)null, myTitle, true);
    JButton ok = new JButton("OK");
    JButton cancel = new JButton("Cancel");
    // OK closes at once; the platform's OK first runs validation and doOKAction.
    ok.addActionListener(e -> {
      myOk = true;
      dialog.dispose();
    });
    cancel.addActionListener(e -> dialog.dispose());
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(ok);
    buttons.add(cancel);
    dialog.add(createCenterPanel());
    dialog.add(buttons, BorderLayout.SOUTH);
    dialog.getRootPane().setDefaultButton(ok);
    dialog.pack();
    dialog.setLocationRelativeTo(null);
    dialog.setVisible(true);
    return myOk;
  }
}

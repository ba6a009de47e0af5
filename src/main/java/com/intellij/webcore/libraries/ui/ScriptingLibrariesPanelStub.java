package com.intellij.webcore.libraries.ui;

import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.project.DumbModePermission;
import com.intellij.openapi.project.DumbService;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.OrderRootType;
import com.intellij.openapi.roots.RootProvider;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.openapi.roots.libraries.LibraryTable;
import com.intellij.openapi.roots.ui.configuration.ProjectSettingsService;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.IdeBorderFactory;
import com.intellij.ui.components.JBScrollPane;
import com.intellij.ui.table.JBTable;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.download.DownloadableFileSetDescription;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.SwingHelper;
import com.intellij.webcore.ModuleHelper;
import com.intellij.webcore.libraries.LangScriptingContextProvider;
import com.intellij.webcore.libraries.ScriptingLibraryManager;
import com.intellij.webcore.libraries.ScriptingLibraryMappings;
import com.intellij.webcore.libraries.ScriptingLibraryModel;
import com.intellij.webcore.libraries.ui.download.DownloadWebLibraryDialog;
import com.intellij.webcore.ui.ModuleSelectionDialog;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;

import org.jetbrains.annotations.NotNull;

public class ScriptingLibrariesPanelStub {
  private JPanel rootPanel;
  protected JButton myManageScopesButton;
  protected Project myProject;
  protected ScriptingLibraryTableModel myLibTableModel;
  protected JBTable myLibraryTable;
  private JPanel librariesPanel;
  protected JButton myDownloadButton;
  private JButton configureButton;
  protected LangScriptingContextProvider myProvider;
  protected final ScriptingLibraryManager myLibraryManager;
  private final ScriptingLibraryMappings mappings;
  private boolean modified = false;

  public ScriptingLibrariesPanelStub(Project project,
                                     LangScriptingContextProvider provider,
                                     ScriptingLibraryManager libraryManager) {
    myProject = project;
    myProvider = provider;

    $$$setupUI$$$();

    mappings = provider.getLibraryMappings(project);
    myLibraryManager = libraryManager;
    myLibTableModel = new ScriptingLibraryTableModel(libraryManager, mappings);
    myLibraryTable.setModel(myLibTableModel);
    myLibraryTable.getTableHeader().setReorderingAllowed(false);

    TableColumn column = myLibraryTable.getColumnModel().getColumn(0);
    setColumnWidth(column, JBUI.scale(60));
    column.setCellRenderer(new PartlySelectedCheckBoxRenderer());
    column.setCellEditor(new PartlySelectedCheckBoxEditor(this));
    SwingHelper.setNoBorderCellRendererFor(myLibraryTable.getColumnModel().getColumn(1));
    setColumnWidth(myLibraryTable.getColumnModel().getColumn(2), JBUI.scale(80));
    myLibraryTable.addKeyListener(new KeyAdapter() {
      @Override
      public void keyTyped(KeyEvent e) {
        if (e.getKeyChar() == ' ') {
          int[] rows = myLibraryTable.getSelectedRows();
          boolean allChecked = true;
          for (int row : rows) {
            if (ScriptingLibraryTableModel.EnabledState.ON != myLibTableModel.getValueAt(row, 0)) {
              allChecked = false;
            }
          }
          for (int row : rows) {
            if (!allChecked && ScriptingLibraryTableModel.EnabledState.ON != myLibTableModel.getValueAt(row, 0)) {
              myLibTableModel.setValueAt(true, row, 0);
            }
            else if (allChecked) {
              myLibTableModel.setValueAt(false, row, 0);
            }
          }
        }
      }
    });

    configureButton.setToolTipText("Configure JavaScript library (Project Structure)");
    configureButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        final LibraryTable.Listener listener = new LibraryTable.Listener() {
          @Override
          public void afterLibraryAdded(Library newLibrary) {
            myLibraryManager.reset();
          }

          @Override
          public void afterLibraryRenamed(Library library) {
            myLibraryManager.reset();
          }

          @Override
          public void beforeLibraryRemoved(Library library) {
          }

          @Override
          public void afterLibraryRemoved(Library library) {
            myLibraryManager.reset();
          }
        };
        myProvider.getLibraryMappings(myProject).registerLibraryTableListener(listener, mappings);

        for (final ScriptingLibraryModel libraryModel : myLibraryManager.getAllLibraries()) {
          final Library originalLibrary = libraryModel.getOriginalLibrary();
          if (originalLibrary != null) {
            originalLibrary.getRootProvider().addRootSetChangedListener(new RootProvider.RootSetChangedListener() {
              @Override
              public void rootSetChanged(RootProvider wrapper) {
                libraryModel.setSourceFiles(originalLibrary.getFiles(OrderRootType.SOURCES));
                libraryModel.setCompactFiles(originalLibrary.getFiles(OrderRootType.CLASSES));
                libraryModel.setDocUrls(originalLibrary.getUrls(OrderRootType.DOCUMENTATION));
              }
            }, mappings);
          }
        }
        Library library = null;
        if (myLibraryTable.getSelectedRowCount() == 1) {
          String libNameAt = myLibTableModel.getLibNameAt(myLibraryTable.getSelectedRow());
          ScriptingLibraryModel model = libraryManager.getLibraryByName(libNameAt);

          if (model != null && !model.isPredefined()) {
            library = model.getOriginalLibrary();
          }
        }

        if (library != null) {
          ProjectSettingsService.getInstance(myProject).openLibrary(library);
        }
        else {
          ProjectSettingsService.getInstance(myProject).openGlobalLibraries();
        }

        myLibTableModel.fireLibTableChanged(true);
      }
    });

    myDownloadButton.setToolTipText("Download from content delivery network (CDN) and install");
    myDownloadButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        DumbService.allowStartingDumbModeInside(DumbModePermission.MAY_START_BACKGROUND, new Runnable() {
          @Override
          public void run() {
            showDownloadDialog(rootPanel);
          }
        });
      }
    });
    myManageScopesButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        showScopesDialog();
      }
    });
    librariesPanel.setBorder(IdeBorderFactory.createTitledBorder("Libraries"));
  }

  private static void setColumnWidth(@NotNull TableColumn column, int width) {
    column.setPreferredWidth(width);
    column.setMaxWidth(width);
  }

  public JComponent getPanel() {
    return rootPanel;
  }

  public boolean isModified() {
    return myLibTableModel.isChanged() || modified;
  }

  public void resetTable() {
    myLibTableModel.resetTable();
    modified = false;
  }

  public void apply() {
    myLibTableModel.applyChanges();
    for (ScriptingLibraryModel model : mappings.getMappings().values()) {
      if (model instanceof ScriptingLibraryMappings.CompoundLibrary) {
        ((ScriptingLibraryMappings.CompoundLibrary)model).applyChanges();
      }
    }
  }

  protected void selectLibrary(String libName) {
    int index = myLibTableModel.getLibraryIndex(libName);

    if (index >= 0) {
      myLibraryTable.getSelectionModel().setSelectionInterval(index, index);
    }
  }

  protected void afterDownload(DownloadableFileSetDescription description) {
    myLibTableModel.fireLibTableChanged(true);
    String libraryToSelect = LangScriptingContextProvider.getIdeLibraryName(description);
    assert libraryToSelect != null;
    selectLibrary(libraryToSelect);

    if (ModuleHelper.getModules(myProject).length > 1) {
      configureModules();
    }
  }

  private void showDownloadDialog(final JPanel component) {
    final DownloadWebLibraryDialog dialog = new DownloadWebLibraryDialog(myProject, myProvider);

    if (dialog.showAndGet()) {
      final DownloadableFileSetDescription selection = dialog.getSelection();

      if (selection == null) {
        return;
      }

      myProvider.downloadLibrary(myProject, selection, component, new FileCallback() {
        @Override
        public void process(VirtualFile[] files) {
          afterDownload(selection);
        }
      });
    }
  }

  private void showScopesDialog() {
    myLibTableModel.applyMappings();

    final LibraryScopesDialog dialog = new LibraryScopesDialog(this, myProject, mappings);
    dialog.setTitle(myProvider.getLanguage().getDisplayName() + " Libraries Usage Scopes");

    if (dialog.showAndGet()) {
      ScriptingContextsConfigurable configurable = dialog.getConfigurable();

      if (configurable.isModified()) {
        try {
          configurable.apply();
          modified = true;
          myLibTableModel.fireLibTableChanged(false);
        }
        catch (ConfigurationException e) {
          JOptionPane.showMessageDialog(rootPanel, e.getMessage(), "Usage Scopes", JOptionPane.ERROR_MESSAGE);
        }
      }
    }
  }

  int configureModules() {
    if (ModuleHelper.getModules(myProject).length == 1) return -1;

    int selectedRow = myLibraryTable.getSelectedRow();

    if (selectedRow >= 0) {
      String libName = myLibTableModel.getLibNameAt(selectedRow);
      ScriptingLibraryModel model = myLibraryManager.getLibraryByName(libName);

      if (model == null || model.isPredefined()) {
        return -1;
      }

      final ModuleSelectionDialog moduleSelectionDialog = new ModuleSelectionDialog(myProject, model.getAssociatedModules(), model.getName());

      if (moduleSelectionDialog.showAndGet()) {
        if (!model.getAssociatedModules().equals(moduleSelectionDialog.getSelectedModules())) {
          model.setAssociatedModules(moduleSelectionDialog.getSelectedModules());
          mappings.updateMappings();
          modified = true;
        }
        return moduleSelectionDialog.getSelectedModules().size();
      }
      else {
        return model.getAssociatedModules().size();
      }
    }
    return -1;
  }

  /**
   * Method generated by IntelliJ IDEA GUI Designer
   * >>> IMPORTANT!! <<<
   * DO NOT edit this method OR call it in your code!
   *
   * @noinspection ALL
   */
  private void $$$setupUI$$$() {
    rootPanel = new JPanel();
    rootPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    rootPanel.putClientProperty("BorderFactoryClass", "com.intellij.ui.IdeBorderFactory$PlainSmallWithoutIndent");
    librariesPanel = new JPanel();
    librariesPanel.setLayout(new GridLayoutManager(4, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    librariesPanel.putClientProperty("BorderFactoryClass", "com.intellij.ui.IdeBorderFactory$PlainSmallWithoutIndent");
    rootPanel.add(librariesPanel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                                                      GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                      GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null,
                                                      null));
    librariesPanel.setBorder(
            IdeBorderFactory.PlainSmallWithoutIndent.createTitledBorder(null, "Libraries", TitledBorder.DEFAULT_JUSTIFICATION,
                                                                        TitledBorder.DEFAULT_POSITION, null, null));
    final JScrollPane scrollPane1 = new JBScrollPane();
    librariesPanel.add(scrollPane1, new GridConstraints(0, 0, 4, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                                                        GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                                                        GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null,
                                                        null, null));
    myLibraryTable = new JBTable();
    myLibraryTable.setStriped(true);
    scrollPane1.setViewportView(myLibraryTable);
    final Spacer spacer1 = new Spacer();
    librariesPanel.add(spacer1, new GridConstraints(3, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL,
                                                    GridConstraints.SIZEPOLICY_CAN_SHRINK,
                                                    GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null,
                                                    null));
    myManageScopesButton = new JButton();
    myManageScopesButton.setText("Manage Scopes...");
    myManageScopesButton.setMnemonic('S');
    myManageScopesButton.setDisplayedMnemonicIndex(7);
    librariesPanel.add(myManageScopesButton, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                                                                 GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                                 GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myDownloadButton = new JButton();
    myDownloadButton.setText("Download...");
    myDownloadButton.setMnemonic('D');
    myDownloadButton.setDisplayedMnemonicIndex(0);
    librariesPanel.add(myDownloadButton, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                                                             GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                             GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    configureButton = new JButton();
    configureButton.setText("Configure...");
    configureButton.setMnemonic('C');
    configureButton.setDisplayedMnemonicIndex(0);
    librariesPanel.add(configureButton, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                                                            GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                            GridConstraints.SIZEPOLICY_FIXED, null, null, null));
  }

  /**
   * @noinspection ALL
   */
  public JComponent $$$getRootComponent$$$() {
    return rootPanel;
  }
}

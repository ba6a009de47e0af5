/*
 * Drives ScriptingLibrariesPanelStub over a temporary project with modules web and admin, one
 * table library charts and one predefined library DOM. Since the manager lists predefined
 * libraries first, row 0 is DOM and row 1 is charts. The tests cover pending edits with apply and
 * reset, the space key, module and scope mappings, following the host library table, and
 * downloading from the stubs/cdn folder.
 */
package com.intellij.webcore.libraries.ui;

import static com.intellij.webcore.libraries.ui.ScriptingLibraryTableModel.EnabledState.*;
import static org.junit.Assert.*;

import com.intellij.lang.Language;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.OrderRootType;
import com.intellij.openapi.roots.libraries.LibraryTable;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.webcore.libraries.*;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.List;
import java.util.Set;
import javax.swing.JButton;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class ScriptingLibrariesPanelTest {
  @Rule
  public TemporaryFolder myFolder = new TemporaryFolder();
  private Project myProject;
  private LangScriptingContextProvider myProvider;
  private ScriptingLibrariesPanelStub myPanel;
  private ScriptingLibraryTableModel myTable;

  @Before
  public void setUp() throws Exception {
    myProject = new Project(new VirtualFile(myFolder.getRoot()), new LibraryTable(),
                            new Module("web", new VirtualFile(myFolder.newFolder("web"))), new Module("admin", new VirtualFile(myFolder.newFolder("admin"))));
    myProject.libraryTable().createLibrary("charts");
    myProvider = new LangScriptingContextProvider(new Language("JavaScript"), new ScriptingLibraryModel("DOM", null));
    myPanel = new ScriptingLibrariesPanelStub(myProject, myProvider, myProvider.getLibraryManager(myProject));
    myTable = myPanel.myLibTableModel;
  }

  private List<Object> states() {
    // States of DOM and charts, in that order.
    return List.of(myTable.getValueAt(0, 0), myTable.getValueAt(1, 0));
  }

  @Test
  public void enabledStatesApplyAndReset() {
    assertEquals("charts", myTable.getLibNameAt(1));
    myTable.setValueAt(true, 1, 0);
    assertTrue(myPanel.isModified());
    // Reset drops the pending ON before anything is applied.
    myPanel.resetTable();
    assertEquals(OFF, myTable.getValueAt(1, 0));
    myTable.setValueAt(true, 1, 0);
    myPanel.apply();
    // After apply, this reset restores the applied sets, so charts stays ON and nothing is
    // pending.
    myPanel.resetTable();
    assertFalse(myPanel.isModified());
    assertEquals(List.of(OFF, ON), states());
  }

  @Test
  public void spaceTurnsSelectedRowsAllOnThenAllOff() {
    myTable.setValueAt(true, 0, 0);
    myPanel.myLibraryTable.selectAll();
    // With DOM pending ON and charts OFF, the first space turns both ON and the second turns both
    // OFF.
    KeyEvent space = new KeyEvent(myPanel.myLibraryTable, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, ' ');
    myPanel.myLibraryTable.getKeyListeners()[1].keyTyped(space);
    assertEquals(List.of(ON, ON), states());
    myPanel.myLibraryTable.getKeyListeners()[1].keyTyped(space);
    assertEquals(List.of(OFF, OFF), states());
  }

  @Test
  public void modulesAndScopesMakeLibrariesPartlyEnabled() throws Exception {
    // modules()[0] is web, one of two modules, so updateMappings puts charts in web's scope and
    // the row reads PARTLY.
    myPanel.myLibraryManager.getLibraryByName("charts").setAssociatedModules(Set.of(myProject.modules()[0]));
    myProvider.getLibraryMappings(myProject).updateMappings();
    assertEquals(List.of(OFF, PARTLY), states());
    ScriptingContextsConfigurable configurable = new LibraryScopesDialog(myPanel, myProject, myProvider.getLibraryMappings(myProject)).getConfigurable();
    // charts moves to the project scope and reads ON, while DOM sits only in admin's scope and
    // reads PARTLY; apply also empties web's scope.
    configurable.myEditor.setText("* = charts\nadmin = DOM");
    configurable.apply();
    assertEquals(List.of(PARTLY, ON), states());
    configurable.myEditor.setText("* = maps");
    // maps is unknown, so apply throws before clearing anything and the states stay as they were.
    assertThrows(ConfigurationException.class, configurable::apply);
    assertEquals(List.of(PARTLY, ON), states());
  }

  @Test
  public void configureFollowsHostLibraries() {
    ((JButton)((Container)myPanel.getPanel().getComponent(0)).getComponent(4)).doClick();
    // After the click the panel must follow changes to the host table: a new root in charts and a
    // new library named maps.
    myProject.libraryTable().getLibraries()[0].addRoot(new File("c.js").toURI().toString(), OrderRootType.SOURCES);
    assertEquals(1, myPanel.myLibraryManager.getLibraryByName("charts").getSourceFiles().length);
    myProject.libraryTable().createLibrary("maps");
    assertNotNull(myPanel.myLibraryManager.getLibraryByName("maps"));
  }

  @Test
  public void downloadsFromTheNetworkIntoANewLibrary() {
    // The path is relative to the working directory, so the test needs the stubs/cdn folder there.
    System.setProperty(LangScriptingContextProvider.CDN_PROPERTY, new File("stubs/cdn").toURI().toString());
    // A one-element array lets the lambda hand its result out.
    VirtualFile[][] downloaded = new VirtualFile[1][];
    myProvider.downloadLibrary(myProject, myProvider.getDownloadableLibraries()[0], null, files -> downloaded[0] = files);
    assertTrue(downloaded[0][0].file().isFile());
    // The library takes the name-version form from getIdeLibraryName.
    assertNotNull(myPanel.myLibraryManager.getLibraryByName("mini-query-1.0.0"));
  }
}

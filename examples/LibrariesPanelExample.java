/*
 * Builds a throwaway project in a temporary folder with modules web and admin and two libraries,
 * each holding one one-line script as its source file, then shows ScriptingLibrariesPanelStub in a
 * window. The CDN property points at the local stubs/cdn folder, so downloads copy files from
 * disk. A timer keeps Apply enabled only while the panel reports changes.
 */
import com.intellij.lang.Language;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.OrderRootType;
import com.intellij.openapi.roots.libraries.LibraryTable;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.webcore.libraries.LangScriptingContextProvider;
import com.intellij.webcore.libraries.ScriptingLibraryModel;
import com.intellij.webcore.libraries.ui.ScriptingLibrariesPanelStub;

import java.awt.BorderLayout;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

// Does the host IDE's part: a project of two modules and two libraries, and the settings page with Apply and Reset.
public class LibrariesPanelExample {
  public static void main(String[] args) throws IOException {
    // Set before any provider call, since getDownloadableLibraries reads it on every call and
    // needs the file URI of an existing folder.
    System.setProperty(LangScriptingContextProvider.CDN_PROPERTY, new File("stubs/cdn").toURI().toString());
    File base = Files.createTempDirectory("libraries-example").toFile();
    System.out.println("Project folder: " + base);
    Project project = new Project(new VirtualFile(base), new LibraryTable(), module(base, "web"), module(base, "admin"));
    for (String name : new String[]{"app-utils", "charts"}) {
      File file = new File(base, "lib/" + name + ".js");
      file.getParentFile().mkdirs();
      Files.writeString(file.toPath(), "// " + name + "\n");
      // The libraries exist before the panel asks for its manager, so the manager's first reset
      // lists them after the predefined ones.
      project.libraryTable().createLibrary(name).addRoot(file.toURI().toString(), OrderRootType.SOURCES);
    }
    LangScriptingContextProvider provider = new LangScriptingContextProvider(
      new Language("JavaScript"), new ScriptingLibraryModel("ECMAScript 6", null), new ScriptingLibraryModel("HTML DOM", null));

    SwingUtilities.invokeLater(() -> {
      ScriptingLibrariesPanelStub panel = new ScriptingLibrariesPanelStub(project, provider, provider.getLibraryManager(project));
      JButton apply = new JButton("Apply");
      JButton reset = new JButton("Reset");
      apply.addActionListener(e -> {
        panel.apply();
        // Calls resetTable after apply, the same order the panel test uses before it checks that
        // the applied states stick.
        panel.resetTable();
      });
      reset.addActionListener(e -> panel.resetTable());
      // Polls every 200 ms and is never stopped; it runs until closing the window exits the
      // program.
      new Timer(200, e -> apply.setEnabled(panel.isModified())).start();
      JPanel buttons = new JPanel();
      buttons.add(apply);
      buttons.add(reset);
      JFrame frame = new JFrame("Settings: JavaScript Libraries");
      frame.add(panel.getPanel());
      frame.add(buttons, BorderLayout.SOUTH);
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.pack();
      frame.setVisible(true);
    });
  }

  private static Module module(File base, String name) {
    File root = new File(base, name);
    // The result of mkdir is ignored, so an existing folder is reused.
    root.mkdir();
    return new Module(name, new VirtualFile(root));
  }
}

/*
 * Each test gets a fresh MainFrame with an empty task list and reset accounts. It then works the
 * tool by filling fields and clicking buttons found by their text, and checks task statuses and
 * the files stored under disks. Status numbers in use are 0 stopped, 1 in progress, 2 uploaded and
 * 3 deleted. Helpers write zero-filled files under files, poll conditions, search component trees
 * and close message dialogs on a timer.
 */
package app.upload.ui;

import static org.junit.Assert.*;

import app.launcher.Launcher;
import app.netdisk.common.model.*;
import app.netdisk.support.tree.NodeItem;
import app.netdisk.upload.config.AppConfig;
import app.node.TreeNode;
import java.awt.*;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.List;
import java.util.concurrent.Callable;
import javax.swing.*;
import javax.swing.Timer;
import org.junit.*;

/** The jobs through the program's own windows, against stubs/DiskServer.java on port 8765. */
public class UploadToolTest
{
  MainFrame frame;
  List tasks;

  @BeforeClass
  public static void startServer() throws Exception {
    // The server is loaded by name, so this class compiles without it. Its arguments are the port,
    // the storage folder and one accepted login.
    Class.forName("DiskServer").getMethod("main", String[].class)
      .invoke(null, (Object)new String[] { "8765", "disks", "alice:secret" });
  }

  @Before
  public void newFrame() {
    frame = new MainFrame();
    // This is the frame's own list, so tests add and read tasks through it. Clearing it drops any
    // tasks the frame loaded.
    tasks = frame.taskManager.getAllTasks();
    tasks.clear();
    // Every test starts with no login on DiskA and DiskB, and with only a user name, no password,
    // on the first account key.
    account("DiskA", null, null);
    account("DiskB", null, null);
    account(AppConfig.getAccountKeys()[0], "me@example.org", null);
  }

  static void account(String key, String user, String password) {
    Account account = (Account)AppConfig.accounts.get(key);
    account.setUserName(user);
    account.setPassword(password);
  }

  /**
   * Creates a zero-filled file of size bytes under files and builds a task for it. The name serves
   * as both the file name and the task name.
   */
  static FileTask task(String name, int size, String disk, int status) throws Exception {
    File file = new File("files", name);
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), new byte[size]);
    FileTask task = new FileTask();
    task.setLocalPath(file.getAbsolutePath());
    task.setFileName(name);
    task.setFileSize(size);
    task.setDiskName(disk);
    task.setStatus(status);
    return task;
  }

  /**
   * Polls every 50 ms for up to 200 tries, about ten seconds. An empty invokeAndWait then lets
   * pending invokeLater work, such as TableTab.refresh, finish before the final check.
   */
  static void waitFor(Callable<Boolean> done) throws Exception {
    for (int i = 0; i < 200 && !done.call(); i++) Thread.sleep(50);
    SwingUtilities.invokeAndWait(() -> { });
    assertTrue(done.call());
  }

  /**
   * Searches the whole tree depth-first in child order, so get(0) is the first match reached.
   */
  static <T> List<T> all(Container root, Class<T> type) {
    List<T> found = new ArrayList<>();
    for (Component c : root.getComponents()) {
      if (type.isInstance(c)) found.add(type.cast(c));
      if (c instanceof Container) found.addAll(all((Container)c, type));
    }
    return found;
  }

  static AbstractButton button(Container root, String text) {
    for (AbstractButton b : all(root, AbstractButton.class)) if (text.equals(b.getText())) return b;
    throw new AssertionError(text);
  }

  /**
   * Call this before the code that shows a modal message. The timer runs on the event thread,
   * which keeps running while a modal dialog blocks the caller. It copies the first showing option
   * pane's message into the returned one-element array and disposes its window, which lets the
   * blocked call return.
   */
  static String[] answerMessage() {
    String[] text = new String[1];
    new Timer(50, e -> {
      for (Window w : Window.getWindows())
        for (JOptionPane pane : all(w, JOptionPane.class))
          if (w.isShowing()) {
            text[0] = "" + pane.getMessage();
            w.dispose();
            ((Timer)e.getSource()).stop();
          }
    }).start();
    return text;
  }

  @Test
  public void launcherShowsMainWindow() throws Exception {
    Launcher.main(new String[0]);
    // Launcher shows its window later, so the test waits for any showing frame and takes the
    // first.
    waitFor(() -> Arrays.stream(Frame.getFrames()).anyMatch(f -> f.isShowing()));
    MainFrame shown = (MainFrame)Arrays.stream(Frame.getFrames()).filter(Frame::isShowing).findFirst().get();
    JTree tree = all(shown.getContentPane(), JTree.class).get(0);
    String rows = "";
    for (int i = 0; i < tree.getRowCount(); i++) rows += tree.getPathForRow(i).getLastPathComponent() + " ";
    assertEquals("网络硬盘上传工具 正在上传 已上传 DiskA DiskB 回收站 ", rows);
    for (String text : "新建 开始 停止 删除 关于 设置".split(" ")) button(shown.getToolbar(), text);
    shown.dispose();
  }

  @Test
  public void dialogUploadsFilesWithTheDiskAccount() throws Exception {
    account("DiskA", "alice", "secret");
    String folder = frame.taskManager.getLastDirectory();
    UploadDialog dialog = new UploadDialog(frame);
    Container pane = dialog.getContentPane();
    // task() is used here only to create the two files; the tasks it returns are dropped. The
    // dialog receives their paths one per line.
    all(pane, JTextArea.class).get(0).setText(task("a.txt", 100, "", 0).getLocalPath() + "\r\n"
      + task("b.txt", 70000, "", 0).getLocalPath() + "\r\n");
    all(pane, JCheckBox.class).get(0).setSelected(true);
    button(pane, "确定").doClick();
    assertEquals(2, tasks.size());
    assertEquals(folder, frame.taskManager.getLastDirectory());
    // Both uploads must reach status 2, and the server must have stored every byte under DiskA.
    waitFor(() -> ((FileTask)tasks.get(0)).getStatus() == 2 && ((FileTask)tasks.get(1)).getStatus() == 2);
    assertEquals(100, new File("disks/DiskA/a.txt").length());
    assertEquals(70000, new File("disks/DiskA/b.txt").length());
    assertTrue(frame.getInfoPanel().getStatusPanel().getText().contains("上传成功"));
  }

  @Test
  public void fillTaskRules() throws Exception {
    UploadDialog dialog = new UploadDialog(frame);
    FileTask task = new FileTask();
    task.setLocalPath("files/missing.txt");
    assertFalse(dialog.fillTask(task));
    task.setLocalPath(task("big.bin", 2 * 1048576, "", 0).getLocalPath());
    // The answer timer is set before fillTask shows its message. The 2 MB file is over DiskA's
    // limit, and the message must begin with that limit.
    String[] message = answerMessage();
    assertFalse(dialog.fillTask(task));
    assertTrue(message[0].startsWith("DiskA最大上传文件大小为：1MB"));
    // DiskB accepts the same file. A typed name with no extension gets the local file's .bin,
    // while a name that has an extension is kept as typed.
    dialog.targetList.setSelectedValue("DiskB", false);
    dialog.nameField.setText("report");
    assertTrue(dialog.fillTask(task));
    assertEquals("report.bin", task.getFileName());
    dialog.nameField.setText("report.txt");
    dialog.fillTask(task);
    assertEquals("report.txt", task.getFileName());
  }

  @Test
  public void refusedLoginFailsAndNoAccountSendsTheMail() throws Exception {
    account("DiskA", "alice", "wrong");
    FileTask task = task("r.txt", 10, "DiskA", 1);
    // run() is called on the test thread, so the status can be checked right after. A wrong
    // password makes the server answer 401: the task goes back to status 0, nothing is stored, and
    // the 401 reaches the status label later.
    frame.createResumeTask(task).run();
    assertEquals(0, task.getStatus());
    assertFalse(new File("disks/DiskA/r.txt").exists());
    waitFor(() -> frame.getInfoPanel().getStatusPanel().getText().contains("401"));
    // DiskB has no login. The server accepts a request without a Basic header when it carries a
    // non-empty mail parameter.
    task.setDiskName("DiskB");
    task.setStatus(1);
    frame.createResumeTask(task).run();
    assertEquals(2, task.getStatus());
  }

  @Test
  public void toolbarStartsStopsAndDeletes() throws Exception {
    FileTask task = task("s.txt", 20, "DiskB", 0);
    File stored = new File("disks/DiskB/s.txt");
    tasks.add(task);
    // Rows are filled through invokeLater, so the empty invokeAndWait makes sure the row exists
    // before it is selected. Selecting it hands the task to the toolbar.
    frame.getToolbar().refresh();
    SwingUtilities.invokeAndWait(() -> { });
    all(frame.getInfoPanel().getAllView(), JTable.class).get(0).setRowSelectionInterval(0, 0);
    button(frame.getToolbar(), "开始").doClick();
    waitFor(() -> task.getStatus() == 2 && stored.length() == 20);
    // The status is set back to 1 and the stored file removed by hand. Stop must then set status
    // 0, and a later resume must store nothing.
    task.setStatus(1);
    stored.delete();
    button(frame.getToolbar(), "停止").doClick();
    assertEquals(0, task.getStatus());
    frame.createResumeTask(task).run();
    assertFalse(stored.exists());
    button(frame.getToolbar(), "删除").doClick();
    assertEquals(3, task.getStatus());
  }

  @Test
  public void treeFiltersTheTaskList() throws Exception {
    // There are five tasks with statuses 0, 1, 2, 2 and 3; only the fourth is on DiskB. The
    // expected rows per tree row are: root 5, uploading 2 (statuses 0 and 1), uploaded 2, DiskA 1,
    // DiskB 1 and recycle 1. So a disk row counts only that disk's uploaded tasks.
    int[] statuses = { 0, 1, 2, 2, 3 };
    for (int i = 0; i < 5; i++) tasks.add(task("t.txt", 1, i == 3 ? "DiskB" : "DiskA", statuses[i]));
    JTree tree = all(frame.getContentPane(), JTree.class).get(0);
    JTable queue = all(frame.getInfoPanel().getQueueView(), JTable.class).get(0);
    int[] expected = { 5, 2, 2, 1, 1, 1 };
    for (int row = 0; row < 6; row++) {
      tree.setSelectionRow(row);
      // The queue view refreshes through invokeLater, so each selection is followed by draining
      // the event queue.
      SwingUtilities.invokeAndWait(() -> { });
      assertEquals("row " + row, expected[row], queue.getRowCount());
    }
    frame.getToolbar().refresh();
    SwingUtilities.invokeAndWait(() -> { });
    // The all-tasks view ignores the tree filter and lists all five tasks.
    assertEquals(5, all(frame.getInfoPanel().getAllView(), JTable.class).get(0).getRowCount());
  }

  @Test
  public void treeNodeLinksChildrenAndCopiesThem() {
    // Adding a child sets the child's parent and clears the parent's selected flag. getChildren
    // returns a copy, so writing into it leaves the node's children unchanged.
    NodeItem parent = new NodeItem("p", "P"), child = new NodeItem("c", "C");
    parent.setSelected(true);
    parent.addChild(child);
    assertSame(parent, child.getParent());
    assertFalse(parent.isSelected());
    TreeNode[] children = parent.getChildren();
    children[0] = null;
    assertSame(child, parent.getChildren()[0]);
  }

  @Test
  public void accountsTabSavesOnSwitchAndOkButNotOnCancel() throws Exception {
    AccountPanel panel = all(new OptionsDialog(frame).getContentPane(), AccountPanel.class).get(0);
    // The form starts on the first account and is saved into it when index 1, DiskA, is selected.
    // The name for DiskA is saved when the selection is cleared, and OK saves again. The text
    // typed after OK is dropped by Cancel. The accounts are then saved, cleared and reloaded to
    // check what reached storage.
    panel.detailPanel.nameField.setText("new@example.org");
    panel.listPanel.setSelectedIndex(1);
    panel.detailPanel.nameField.setText("bob");
    panel.listPanel.clearSelection();
    panel.listPanel.setSelectedIndex(1);
    panel.listPanel.clearSelection();
    panel.okButton.doClick();
    panel.detailPanel.nameField.setText("dropped");
    panel.cancelButton.doClick();
    AppConfig.saveAccounts();
    AppConfig.accounts.clear();
    AppConfig.loadAccounts();
    Map accounts = AppConfig.accounts;
    assertEquals("new@example.org", ((Account)accounts.get(AppConfig.getAccountKeys()[0])).getUserName());
    assertEquals("bob", ((Account)accounts.get("DiskA")).getUserName());
  }

  @Test
  public void proxyTabRefusesABadPortAndKeepsAGoodOne() throws Exception {
    ProxySettingsPanel panel = all(new OptionsDialog(frame).getContentPane(), ProxySettingsPanel.class).get(0);
    // The fields are taken in component order, host first, then port. A non-numeric port makes
    // save return 1 and show a message; a numeric one returns 0. The port survives a save and
    // reload through the http.proxyPort property, and an empty host clears http.proxyHost.
    List<JTextField> fields = all(panel.proxyPanel, JTextField.class);
    fields.get(0).setText("localhost");
    fields.get(1).setText("port");
    String[] message = answerMessage();
    assertEquals(1, panel.proxyPanel.save());
    assertNotNull(message[0]);
    fields.get(1).setText("3128");
    assertEquals(0, panel.proxyPanel.save());
    AppConfig.saveSettings();
    System.clearProperty("http.proxyPort");
    AppConfig.loadSettings();
    assertEquals("3128", System.getProperty("http.proxyPort"));
    fields.get(0).setText("");
    assertEquals(0, panel.proxyPanel.save());
    assertNull(System.getProperty("http.proxyHost"));
  }

  @Test
  public void tasksAndSettingsAreKeptAcrossExit() throws Exception {
    for (int status = 0; status < 4; status++) tasks.add(task("k.txt", 1, "DiskA", status));
    String folder = new File("files").getAbsolutePath();
    frame.taskManager.getOptions().setProperty("retries", "3");
    frame.taskManager.setLastDirectory(folder);
    // The later checks read through the first frame and its list. They pass only if the new frame
    // loads the stored tasks and options back into those same objects.
    frame.onExit();
    tasks.clear();
    frame.taskManager.getOptions().clear();
    new MainFrame();
    assertEquals(4, tasks.size());
    assertEquals(3, ((FileTask)tasks.get(3)).getStatus());
    assertEquals("3", frame.taskManager.getOptions().getProperty("retries"));
    assertEquals(folder, frame.taskManager.getLastDirectory());
  }
}

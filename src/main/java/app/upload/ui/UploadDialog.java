/*
 * Dialog for creating upload tasks on top of BaseDialog. The user picks local files, whose paths
 * are appended one per line to the file text area, chooses a target disk and may type a rename.
 * The overrides fill each FileTask from its file and the chosen disk, rejecting missing or
 * oversized files, return the main frame's worker row for that disk, and record the last used
 * folder in ApiSession.
 */
package app.upload.ui;

import app.netdisk.common.model.ApiSession;
import app.netdisk.common.model.FileTask;
import app.ui.BaseDialog;
import app.netdisk.support.layout.FormLayout;
import app.netdisk.text.SizeFormat;
import app.netdisk.upload.config.AppConfig;
import app.netdisk.widget.TaskRow;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UploadDialog extends BaseDialog
{
  JButton chooseButton = new JButton("选择文件");
  JTextField nameField = new JTextField(5);
  JList targetList = new JList(AppConfig.diskNames);
  MainFrame owner;
  /**
   * Starts as the session's last directory; after a pick it holds the chosen file's path instead,
   * which afterSubmit reduces to its folder.
   */
  String lastDir = ApiSession.getInstance().getLastDirectory();

  public UploadDialog(MainFrame owner)
  {
    super(owner, "新建上传任务");

    this.owner = owner;

    // Preselects the first disk so a disk is chosen even if the user never clicks the list.
    this.targetList.setSelectedIndex(0);

    this.fileScrollPane.setPreferredSize(new Dimension(300, 250));

    JLabel label = new JLabel("存放网盘：");

    FormLayout layout = new FormLayout(3, 4, 5, 5);

    getContentPane().setLayout(layout);

    getContentPane().add(label);
    getContentPane().add(this.chooseButton);
    getContentPane().add(this.targetList);
    getContentPane().add(this.fileScrollPane);
    getContentPane().add(new JLabel("重名名为："));
    getContentPane().add(this.nameField);

    JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER));
    panel.add(this.startBox); panel.add(this.threadLabel);
    panel.add(this.threadBox); panel.add(this.okButton);
    panel.add(this.cancelButton); panel.add(this.clearButton);
    getContentPane().add(panel);

    // grid: merged cells, fixed row heights and column widths
    layout.cell(2, 0).
      setAlignX(3);
    layout.merge(1, 0, 2, 0);

    layout.merge(1, 1, 2, 1);
    layout.merge(0, 1, 0, 2);
    layout.merge(0, 3, 2, 3);

    layout.setRowHeight(0, 25.0D);
    layout.setRowHeight(2, 25.0D);
    layout.setRowHeight(3, 25.0D);

    layout.setColumnWidth(0, 80.0D);
    layout.setColumnWidth(1, 60.0D);

    layout.cell(1, 0).
      setAlignY(2);

    bindChooseButton(owner);

    this.fileListArea.requestFocus();
  }

  private void bindChooseButton(final MainFrame owner)
  {
    this.chooseButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent event) {
        JFileChooser chooser = new JFileChooser(UploadDialog.this.lastDir);
        chooser.setFileHidingEnabled(false);
        // Files only, several at once, as an open dialog.
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setMultiSelectionEnabled(true);
        chooser.setDialogType(JFileChooser.OPEN_DIALOG);
        chooser.setDialogTitle("选择上传的文件");
        if (chooser.showOpenDialog(owner) == JFileChooser.APPROVE_OPTION) {
          // getSelectedFile is one of the chosen files, so lastDir becomes a file path rather than
          // a folder from here on.
          UploadDialog.this.lastDir = chooser.getSelectedFile().getPath();

          // Paths are appended with CRLF, never replacing earlier ones, so several rounds of
          // picking add up.
          for (File file : chooser.getSelectedFiles())
            UploadDialog.this.fileListArea.setText(UploadDialog.this.fileListArea.getText() + file.getPath() + "\r\n");
        }
      }
    });
  }

  @Override
  protected void afterSubmit()
  {
    // dest is lastDir kept whole if it is a directory, else cut at the last backslash if there is
    // one, else at the last slash; for example C:\data\a.txt gives C:\data and /tmp/a.txt gives
    // /tmp.
    String dest;
    // lastDir is still the folder when no file was picked, so it is kept whole
    if (new File(this.lastDir).isDirectory())
      dest = this.lastDir;
    else if (this.lastDir.indexOf("\\") > -1)
      dest = this.lastDir.substring(0, this.lastDir.lastIndexOf("\\"));
    else dest = this.lastDir.substring(0, this.lastDir.lastIndexOf("/"));

    // The same folder becomes both the next chooser start and the upload directory.
    ApiSession.getInstance().setLastDirectory(dest);
    ApiSession.getInstance().setUploadDirectory(dest);
  }

  @Override
  protected TaskRow getTaskRow(FileTask fTask) {
    // Each task is routed to the main frame's worker for its own disk name.
    return this.owner.getOrCreateWorker(fTask.getDiskName());
  }

  @Override
  protected void initSize() {
    setSize(450, 400);
  }

  /**
   * Bytes to megabytes of 1048576 bytes, rounded half up to two decimals; 1572864 bytes gives 1.5
   * and 1000000 gives 0.95.
   */
  public static float toMegabytes(long size) {
    return scaleSize(size, 1048576L, 2);
  }

  /**
   * BigDecimal division rounds exactly in decimal before the float conversion; a zero scale makes
   * divide throw ArithmeticException.
   */
  public static float scaleSize(long size, long scale, int precision)
  {
    return new BigDecimal(size)
      .divide(new BigDecimal(scale), precision, RoundingMode.HALF_UP).floatValue();
  }

  @Override
  protected boolean fillTask(FileTask fileTask)
  {
    // Status 1 is the value MainFrame.createResumeTask maps to the queue view.
    fileTask.setStatus(1);
    fileTask.setDiskName(
      (String)this.targetList.getSelectedValue());
    File file = new File(fileTask.getLocalPath());
    // The local directory comes from the path alone and is set before checking that the file
    // exists.
    fileTask.setLocalDirectory(file.getParent());

    // A missing file rejects the task without any message.
    if (!file.exists()) {
      return false;
    }

    // Limit in megabytes for the chosen disk, parsed from the text in AppConfig.maxUploadSizes;
    // zero or less means no size check.
    int size = Integer.parseInt(
      (String)AppConfig.maxUploadSizes.get(fileTask.getDiskName()));

    if (size > 0) {
      // With limit 10 and a 12582912-byte file, len is 12.0, which exceeds 10, so the user is told
      // both sizes and the task is rejected.
      float len = toMegabytes(file.length());
      if (len > size) {
        JOptionPane.showMessageDialog(this.owner, 
          fileTask.getDiskName() + "最大上传文件大小为：" + size + "MB," + file.getPath() + "的大小为：" + 
          SizeFormat.format(file.length()) + "!", 
          "提示", JOptionPane.INFORMATION_MESSAGE);

        return false;
      }
    }

    // A non-blank rename changes only the task's file name; the local file keeps its name.
    if (this.nameField.getText().trim().length() > 0) {
      String name = this.nameField.getText().trim();
      // A rename with a dot is used as typed; otherwise the file's last extension is added, so
      // report for data.tar.gz becomes report.gz.
      if (name.lastIndexOf(".") > -1)
        fileTask.setFileName(name);
      else {
        // keep the original extension, if the file has one
        int dot = file.getName().lastIndexOf(".");
        fileTask.setFileName(dot > -1 ? name + file.getName().substring(dot) : name);
      }
    }
    else {
      fileTask.setFileName(file.getName());
    }

    // The size is read from the file at this moment, when the task is filled.
    fileTask.setFileSize(file.length());
    return true;
  }
}

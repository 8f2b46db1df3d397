/*
 * Upload job run on a disk's TaskRow pool. run repeats send until the reply is 200, the tries run
 * out or the task leaves status 1, then records the outcome on the task and status label and
 * refreshes the views. send streams the file and updates progress as it goes.
 */
package app.netdisk.upload.config;

import app.download.TransferTask;
import app.netdisk.common.model.Account;
import app.netdisk.common.model.FileTask;
import app.netdisk.common.ui.BaseMainFrame;
import app.netdisk.widget.TaskRow;
import app.ui.ViewMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Base64;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Posts a task's file to its disk, with the disk's account or else the default mail, trying
 * 1 + retries times while the task stays at status 1.
 */
public class UploadJob extends TransferTask
{
  private Properties options;
  private JLabel statusPanel;

  public UploadJob(BaseMainFrame frame, TaskRow row, FileTask task, Properties options, JLabel statusPanel, ViewMode view)
  {
    super(frame, row, task, view);
    this.options = options;
    this.statusPanel = statusPanel;
  }

  public void run()
  {
    if (this.task.getStatus() != 1) return;
    // A retries value of 2 gives three tries; a non-numeric value throws NumberFormatException out
    // of run.
    int tries = 1 + Integer.parseInt(this.options.getProperty("retries", "0"));
    boolean done = false;
    String result = "";
    for (int i = 0; i < tries && !done && this.task.getStatus() == 1; i++) {
      try {
        int code = send();
        done = code == 200;
        result = done ? "上传成功" : "上传失败：服务器拒绝（" + code + "）";
      } catch (IOException e) {
        // An I/O failure moves on to the next try; its message replaces any earlier result.
        result = "上传失败：" + e.getMessage();
      }
    }
    // A stop or delete during the loop leaves the status as the toolbar set it; only when nothing
    // succeeded is the text replaced with the stopped message.
    if (this.task.getStatus() == 1) this.task.setStatus(done ? 2 : 0);
    else if (!done) result = "已停止";
    final String text = this.task.getFileName() + " " + result;
    // The label is set on the event thread because run executes on a pool thread.
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run() {
        UploadJob.this.statusPanel.setText(text);
      }
    });
    this.frame.getToolbar().refresh();
  }

  /**
   * Sends the file and returns the reply's code. Sending stops once the task leaves status 1; the
   * body is then short, and closing it throws.
   */
  private int send() throws IOException
  {
    String disk = this.task.getDiskName();
    String url = AppConfig.diskUrls.get(disk) + "?name=" + URLEncoder.encode(this.task.getFileName(), "UTF-8");
    Account account = (Account)AppConfig.accounts.get(disk);
    // An account with a missing or empty user name counts as no login, so the default mail
    // parameter is sent instead.
    boolean login = account != null && account.getUserName() != null && account.getUserName().length() > 0;
    if (!login) {
      // Relies on the first account key having an Account, which loadAccounts creates for every
      // key.
      String mail = ((Account)AppConfig.accounts.get(AppConfig.getAccountKeys()[0])).getUserName();
      url += "&mail=" + URLEncoder.encode(mail == null ? "" : mail, "UTF-8");
    }
    HttpURLConnection conn = (HttpURLConnection)new URL(url).openConnection();
    conn.setRequestMethod("POST");
    conn.setDoOutput(true);
    if (login) {
      conn.setRequestProperty("Authorization", "Basic " +
        Base64.getEncoder().encodeToString((account.getUserName() + ":" + account.getPassword()).getBytes("UTF-8")));
    }
    File file = new File(this.task.getLocalPath());
    // Fixed-length mode streams the body without buffering the whole file in memory.
    conn.setFixedLengthStreamingMode(file.length());
    this.task.setProgress(0L);
    try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
      byte[] buffer = new byte[65536];
      for (int n; this.task.getStatus() == 1 && (n = in.read(buffer)) > 0; ) {
        out.write(buffer, 0, n);
        this.task.setProgress(this.task.getProgress() + n);
        // Refreshes after each 64 KB buffer, so a 1 MB file triggers 16 refreshes.
        this.view.refresh();
      }
    }
    return conn.getResponseCode();
  }
}

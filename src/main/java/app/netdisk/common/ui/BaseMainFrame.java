/*
 * Abstract main window that owns the toolbar, info tabs and task tree, shares the ApiSession
 * singleton, and keeps one TaskRow per disk name. Subclasses build the parts and pass them to
 * setupUi, and supply resume jobs, the exit hook and the version text.
 */
package app.netdisk.common.ui;

import app.download.TransferTask;
import app.netdisk.common.model.ApiSession;
import app.netdisk.common.model.FileTask;
import app.netdisk.widget.TaskRow;
import app.ui.BasePanel;
import app.ui.BaseTreeTab;
import app.ui.TabSet;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JSplitPane;

public abstract class BaseMainFrame extends JFrame
{
  public ApiSession taskManager = ApiSession.getInstance();
  protected BasePanel toolbar;
  protected TabSet infoPanel;
  protected BaseTreeTab taskTable;
  private Map workers = new HashMap();

  public BaseMainFrame(String title)
  {
    super(title);
  }

  public BasePanel getToolbar() {
    return this.toolbar;
  }

  public TabSet getInfoPanel() {
    return this.infoPanel;
  }

  /**
   * Synchronized so that two callers asking for the same new disk get one row, and so one pool,
   * instead of each making its own.
   */
  public synchronized TaskRow getOrCreateWorker(String disk)
  {
    TaskRow row = (TaskRow)this.workers.get(disk);
    if (row == null) {
      row = new TaskRow();
      this.workers.put(disk, row);
    }
    return row;
  }

  protected void setupUi(BasePanel toolbar, TabSet info, BaseTreeTab tree)
  {
    getContentPane().add(toolbar, BorderLayout.NORTH);
    JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, tree, info);
    split.setDividerLocation(180);
    getContentPane().add(split, BorderLayout.CENTER);
    setSize(800, 560);
    setLocationRelativeTo(null);
    // Closing runs onExit before the process exits, so the subclass can save its state first.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent event) {
        BaseMainFrame.this.onExit();
        System.exit(0);
      }
    });
  }

  public abstract void onExit();

  public abstract TransferTask createResumeTask(FileTask task);

  public abstract String getAppVersion();
}

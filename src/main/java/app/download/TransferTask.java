/*
 * Base for a runnable transfer that keeps the frame, task row, file task and view it works with;
 * start hands the job to the row's pool instead of running it.
 */
package app.download;

import app.netdisk.common.model.FileTask;
import app.netdisk.common.ui.BaseMainFrame;
import app.netdisk.widget.TaskRow;
import app.ui.ViewMode;

public abstract class TransferTask
  implements Runnable
{
  protected BaseMainFrame frame;
  protected TaskRow row;
  protected FileTask task;
  protected ViewMode view;

  public TransferTask(BaseMainFrame frame, TaskRow row, FileTask task, ViewMode view)
  {
    this.frame = frame;
    this.row = row;
    this.task = task;
    this.view = view;
  }

  public void start() {
    this.row.add(this);
  }
}

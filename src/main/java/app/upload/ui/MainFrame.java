/*
 * Upload-mode main window. The constructor loads stored tasks, accounts and settings through
 * AppConfig, builds the toolbar, the queue, all-tasks and option tabs and the task tree, and
 * passes them to setupUi; onExit writes accounts, tasks and settings back. createResumeTask turns
 * a stored FileTask into an UploadJob bound to the worker for its disk.
 */
package app.upload.ui;

import app.download.TransferTask;
import app.netdisk.common.model.FileTask;
import app.netdisk.common.ui.BaseMainFrame;
import app.ui.BaseOptionTab;
import app.ui.FilteredTaskModel;
import app.ui.TabSet;
import app.ui.TableTab;
import app.ui.ViewMode;
import app.netdisk.upload.config.AppConfig;
import app.netdisk.upload.config.UploadJob;

public class MainFrame extends BaseMainFrame
{
  public MainFrame()
  {
    super("网络硬盘上传工具 Build080510");

    AppConfig.loadTasks(this.taskManager, 
      AppConfig.decodeText("e160a0f1602ea4cda3329831119731f79379653eb282b9dc684a8575e97d37d6"));
    AppConfig.loadAccounts();

    // The tabs below take their owner from getToolbar, so the toolbar has to exist before them.
    this.toolbar = new SettingsTab(this);
    // A failure while loading settings is ignored and start-up continues with whatever is already
    // set.
    try {
      AppConfig.loadSettings();
    }
    catch (Exception e) {
    }
    FilteredTaskModel queueTab = new UploadStatusTab(getToolbar());
    TableTab allTab = new TableTab(getToolbar());

    BaseOptionTab optionTab = new UploadOptionTab(getToolbar());

    queueTab.setTasks(this.taskManager.getQueueTasks());

    allTab.setTasks(this.taskManager.getAllTasks());
    optionTab.setOptions(this.taskManager.getOptions());
    this.infoPanel = new TabSet(this.taskManager, optionTab, 
      queueTab, null, allTab);
    this.taskTable = new TaskTreePanel(this);
    setupUi(this.toolbar, this.infoPanel, this.taskTable);
  }

  @Override
  public void onExit()
  {
    AppConfig.saveAccounts();
    // Passes the same decodeText argument as the constructor's loadTasks call.
    AppConfig.saveTasks(this.taskManager, 
      AppConfig.decodeText("e160a0f1602ea4cda3329831119731f79379653eb282b9dc684a8575e97d37d6"));
    AppConfig.saveSettings();
  }

  @Override
  public TransferTask createResumeTask(FileTask fTask)
  {
    ViewMode view;
    // Status 1 is what UploadDialog.fillTask gives new tasks, so those report into the queue view;
    // any other status reports into the all-tasks view.
    if (fTask.getStatus() == 1)
      view = getInfoPanel().getQueueView();
    else {
      view = getInfoPanel().getAllView();
    }
    return new UploadJob(this, getOrCreateWorker(fTask.getDiskName()), fTask, 
      this.taskManager.getOptions(), getInfoPanel().getStatusPanel(), view);
  }

  @Override
  public String getAppVersion()
  {
    return AppConfig.decodeText("de3592899d7518e2cccd7bcd733018cc89dabc304004362c9c5f6809a96b0530");
  }
}

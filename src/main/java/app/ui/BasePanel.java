/*
 * Toolbar whose start, stop, delete and about buttons share one listener that dispatches on the
 * event source. Start, stop and delete change the selected task's status and then refresh both
 * info views; tables call setSelectedTask to choose the target.
 */
package app.ui;

import app.download.TransferTask;
import app.netdisk.common.model.FileTask;
import app.netdisk.common.ui.BaseMainFrame;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * The toolbar: new | start stop | delete | about |, nine components. Start, stop and delete act on
 * the task last selected in a table; the new button's action is the subclass's.
 */
public class BasePanel extends JPanel
{
  protected BaseMainFrame frame;
  protected JButton newButton = new JButton("新建");
  protected JButton startButton = new JButton("开始");
  protected JButton stopButton = new JButton("停止");
  protected JButton deleteButton = new JButton("删除");
  protected JButton aboutButton = new JButton("关于");
  protected FileTask selectedTask;

  public BasePanel(BaseMainFrame frame, int align)
  {
    super(new FlowLayout(align, 5, 5));
    this.frame = frame;
    add(this.newButton);
    addSeparator();
    add(this.startButton);
    add(this.stopButton);
    addSeparator();
    add(this.deleteButton);
    addSeparator();
    add(this.aboutButton);
    addSeparator();

    ActionListener actions = new ActionListener()
    {
      public void actionPerformed(ActionEvent event) {
        BasePanel.this.act(event.getSource());
      }
    };
    this.startButton.addActionListener(actions);
    this.stopButton.addActionListener(actions);
    this.deleteButton.addActionListener(actions);
    this.aboutButton.addActionListener(actions);
  }

  /**
   * Gives each separator a 30-pixel height so it shows as a bar between button groups.
   */
  private void addSeparator()
  {
    JSeparator separator = new JSeparator(JSeparator.VERTICAL);
    separator.setPreferredSize(new Dimension(2, 30));
    add(separator);
  }

  private void act(Object source)
  {
    // Read once so that a selection change during the action cannot split it across two tasks.
    FileTask task = this.selectedTask;
    if (source == this.aboutButton) {
      JOptionPane.showMessageDialog(this.frame, this.frame.getAppVersion(), "关于", JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    // About works with no selection; the other buttons do nothing without one.
    if (task == null) return;
    if (source == this.startButton) {
      // the job is made before the status changes: its view depends on the status it had
      TransferTask job = this.frame.createResumeTask(task);
      task.setStatus(1);
      job.start();
    } else if (source == this.stopButton) {
      // Only a running task is stopped; a finished or deleted task keeps its status.
      if (task.getStatus() == 1) task.setStatus(0);
    } else {
      // Status 3 puts the task under the recycle node in FilteredTaskModel; nothing is removed
      // from the list.
      task.setStatus(3);
    }
    refresh();
  }

  public void setSelectedTask(FileTask task) {
    this.selectedTask = task;
  }

  /**
   * Both views are refreshed since either may show the changed task.
   */
  public void refresh()
  {
    this.frame.getInfoPanel().getQueueView().refresh();
    this.frame.getInfoPanel().getAllView().refresh();
  }
}

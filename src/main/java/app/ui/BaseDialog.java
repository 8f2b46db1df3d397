/*
 * Builds the new-task dialog. The constructor calls the subclass's initSize and wires OK, clear
 * and cancel to one listener. submit turns each non-blank line into a task through fillTask, adds
 * it to the shared list, sets its TaskRow's thread count from the box, and optionally starts it.
 */
package app.ui;

import app.netdisk.common.model.FileTask;
import app.netdisk.common.ui.BaseMainFrame;
import app.netdisk.widget.TaskRow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A modal dialog that makes one task per line of its file list. The subclass lays the parts out and
 * fills each task; OK keeps those it accepts and starts them when "start now" is ticked.
 */
public abstract class BaseDialog extends JDialog
{
  protected BaseMainFrame frame;
  protected JTextArea fileListArea = new JTextArea();
  protected JScrollPane fileScrollPane = new JScrollPane(this.fileListArea);
  protected JCheckBox startBox = new JCheckBox("立即开始");
  protected JLabel threadLabel = new JLabel("线程数：");
  protected JComboBox threadBox = new JComboBox(new Integer[] { 1, 2, 3, 4, 5 });
  protected JButton okButton = new JButton("确定");
  protected JButton cancelButton = new JButton("取消");
  protected JButton clearButton = new JButton("清空");

  public BaseDialog(BaseMainFrame frame, String title)
  {
    super(frame, title, true);
    this.frame = frame;
    // initSize runs here, before any subclass field initialisers, so it must not rely on them.
    initSize();
    setLocationRelativeTo(frame);
    ActionListener actions = new ActionListener()
    {
      public void actionPerformed(ActionEvent event) {
        if (event.getSource() == BaseDialog.this.okButton) BaseDialog.this.submit();
        else if (event.getSource() == BaseDialog.this.clearButton) BaseDialog.this.fileListArea.setText("");
        else BaseDialog.this.dispose();
      }
    };
    this.okButton.addActionListener(actions);
    this.cancelButton.addActionListener(actions);
    this.clearButton.addActionListener(actions);
  }

  private void submit()
  {
    // Lines are split on \n only; a trailing \r from pasted text is removed by trim.
    for (String line : this.fileListArea.getText().split("\n")) {
      if (line.trim().length() == 0) continue;
      FileTask task = new FileTask();
      task.setLocalPath(line.trim());
      if (!fillTask(task)) continue;
      this.frame.taskManager.getAllTasks().add(task);
      // Each accepted task resets its row's thread count, so the last chosen count applies to
      // everything on that row.
      getTaskRow(task).setThreads(((Integer)this.threadBox.getSelectedItem()).intValue());
      if (this.startBox.isSelected()) this.frame.createResumeTask(task).start();
    }
    afterSubmit();
    dispose();
  }

  protected abstract void initSize();

  protected abstract boolean fillTask(FileTask task);

  protected abstract TaskRow getTaskRow(FileTask task);

  protected abstract void afterSubmit();
}

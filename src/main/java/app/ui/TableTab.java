/*
 * Shows file tasks in a single-selection table of name, disk, size and status, and passes each
 * selected task to a toolbar. setTasks stores the task list, and refresh rebuilds the rows on the
 * event thread through visibleTasks, which subclasses can override to filter. The model reads only
 * the shown copy, never the task list itself, so changes to the list appear only after a refresh.
 */
package app.ui;

import app.netdisk.common.model.FileTask;
import app.netdisk.text.SizeFormat;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

public class TableTab extends JScrollPane
  implements ViewMode
{
  /**
   * Subclasses may return other arrays from getFullColumnNames and getFullColumnWidths. The
   * model's column count follows the names, and the constructor sets one width per entry of the
   * widths array.
   */
  protected static String[] columnNames = { "文件名", "网盘", "大小", "状态" };
  protected static int[] columnWidths = { 240, 80, 80, 80 };
  /**
   * Indexed by task status. Status 1 has an empty entry because getValueAt shows a percentage for
   * it instead.
   */
  private static final String[] STATUS_NAMES = { "已停止", "", "已上传", "已删除" };

  protected List tasks = new ArrayList();
  // the rows shown, taken from tasks at each refresh
  protected List shown = new ArrayList();
  protected JTable table;
  protected AbstractTableModel model = new AbstractTableModel()
  {
    public int getRowCount() {
      return TableTab.this.shown.size();
    }

    public int getColumnCount() {
      return TableTab.this.getFullColumnNames().length;
    }

    public String getColumnName(int column) {
      return TableTab.this.getFullColumnNames()[column];
    }

    public Object getValueAt(int row, int column) {
      FileTask task = (FileTask)TableTab.this.shown.get(row);
      switch (column) {
      case 0: return task.getFileName();
      case 1: return task.getDiskName();
      case 2: return SizeFormat.format(task.getFileSize());
      default:
        // For status 1, progress is taken over size as a whole percent, cut down by integer
        // division: 350 of 700 bytes gives 50%, and 1 of 3 gives 33%. A size of 0 shows 0% so
        // there is no division by zero.
        if (task.getStatus() != 1) return STATUS_NAMES[task.getStatus()];
        return (task.getFileSize() > 0L ? task.getProgress() * 100L / task.getFileSize() : 0L) + "%";
      }
    }
  };

  public TableTab(final BasePanel toolbar)
  {
    this.table = new JTable(this.model);
    this.table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    int[] widths = getFullColumnWidths();
    for (int i = 0; i < widths.length; i++)
      this.table.getColumnModel().getColumn(i).setPreferredWidth(widths[i]);
    this.table.getSelectionModel().addListSelectionListener(new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent event) {
        int row = TableTab.this.table.getSelectedRow();
        // The row indexes shown, the same list the model reads, so it matches the view. Row -1
        // means no selection, as after a clear, and nothing is then passed to the toolbar.
        if (row > -1) toolbar.setSelectedTask((FileTask)TableTab.this.shown.get(row));
      }
    });
    setViewportView(this.table);
  }

  public String[] getFullColumnNames() {
    return columnNames;
  }

  public int[] getFullColumnWidths() {
    return columnWidths;
  }

  public void setTasks(List tasks)
  {
    this.tasks = tasks;
    refresh();
  }

  /**
   * The default keeps every task but copies the list, so shown is never the same object as tasks.
   */
  protected List visibleTasks() {
    return new ArrayList(this.tasks);
  }

  public void refresh()
  {
    // All table work is queued on the event thread, so refresh returns before the rows change.
    // Callers that need the new rows must wait for that queue.
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run() {
        // fireTableDataChanged drops the table's selection, so the selected task is read first and
        // found again afterwards by equals in the new rows. If it is gone, nothing stays selected.
        int row = TableTab.this.table.getSelectedRow();
        Object selected = row > -1 ? TableTab.this.shown.get(row) : null;
        TableTab.this.shown = TableTab.this.visibleTasks();
        TableTab.this.model.fireTableDataChanged();
        int index = TableTab.this.shown.indexOf(selected);
        if (index > -1) TableTab.this.table.setRowSelectionInterval(index, index);
      }
    });
  }
}

package app.ui;

import app.netdisk.common.model.FileTask;
import app.update.NodeKeys;

import java.util.ArrayList;
import java.util.List;

/**
 * A task table that, when its filter is enabled, shows only the tasks under the tree node chosen.
 */
public abstract class FilteredTaskModel extends TableTab
{
  protected String filter = NodeKeys.uploadingKey;

  public FilteredTaskModel(BasePanel toolbar)
  {
    super(toolbar);
  }

  public abstract boolean isFilterEnabled();

  /**
   * The key of a tree node; the root's is "", which every task matches.
   */
  public void setFilter(String key)
  {
    this.filter = key;
    refresh();
  }

  public static String nodeKey(FileTask task)
  {
    if (task.getStatus() == 2) return NodeKeys.uploadedKey + "-" + task.getDiskName();
    return task.getStatus() == 3 ? NodeKeys.recycleKey : NodeKeys.uploadingKey;
  }

  @Override
  protected List visibleTasks()
  {
    List tasks = super.visibleTasks();
    if (!isFilterEnabled()) return tasks;
    List shown = new ArrayList();
    for (Object task : tasks)
      if (nodeKey((FileTask)task).startsWith(this.filter)) shown.add(task);
    return shown;
  }
}

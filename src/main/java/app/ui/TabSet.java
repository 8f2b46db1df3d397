/*
 * Arranges the task views and the options panel as tabs above a status label, and hands out the
 * queue view, the all-tasks view and that label to other code. setFilter narrows the queue view
 * and then brings its tab to the front.
 */
package app.ui;

import app.netdisk.common.model.ApiSession;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class TabSet extends JPanel
{
  private JTabbedPane tabs = new JTabbedPane();
  private FilteredTaskModel queueView;
  private TableTab allView;
  /**
   * Starting the label with one space gives it the height of a line of text while it has nothing
   * to report; an empty label would take no height.
   */
  private JLabel statusPanel = new JLabel(" ");

  public TabSet(ApiSession session, BaseOptionTab optionTab, FilteredTaskModel queue, TableTab extra, TableTab all)
  {
    super(new BorderLayout());
    this.queueView = queue;
    this.allView = all;
    this.tabs.add("任务列表", queue);
    // The extra view is optional: with null only three tabs are added, and the rest keep their
    // order.
    if (extra != null) this.tabs.add("其他任务", extra);
    this.tabs.add("所有任务", all);
    this.tabs.add("选项", optionTab);
    add(this.tabs, BorderLayout.CENTER);
    add(this.statusPanel, BorderLayout.SOUTH);
  }

  public FilteredTaskModel getQueueView() {
    return this.queueView;
  }

  public TableTab getAllView() {
    return this.allView;
  }

  public JLabel getStatusPanel() {
    return this.statusPanel;
  }

  /**
   * The tab switch follows the filter so that the narrowed list is what appears.
   */
  public void setFilter(String key)
  {
    this.queueView.setFilter(key);
    this.tabs.setSelectedComponent(this.queueView);
  }
}

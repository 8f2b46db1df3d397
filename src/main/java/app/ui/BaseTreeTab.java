/*
 * Scrollable task tree: the subclass fills root in buildTree, then every row is expanded, and
 * selecting a node sets the info panel's filter to its key.
 */
package app.ui;

import app.netdisk.common.ui.BaseMainFrame;
import app.netdisk.support.tree.NodeItem;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

public abstract class BaseTreeTab extends JScrollPane
{
  protected BaseMainFrame frame;
  protected DefaultMutableTreeNode root;
  protected JTree tree;

  public BaseTreeTab(final BaseMainFrame frame, String title)
  {
    this.frame = frame;
    this.root = new DefaultMutableTreeNode(title);
    buildTree();
    this.tree = new JTree(this.root);
    // getRowCount grows as rows expand, so this loop also opens nodes nested under earlier ones.
    for (int i = 0; i < this.tree.getRowCount(); i++)
      this.tree.expandRow(i);
    this.tree.addTreeSelectionListener(new TreeSelectionListener()
    {
      public void valueChanged(TreeSelectionEvent event) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)BaseTreeTab.this.tree.getLastSelectedPathComponent();
        if (node == null) return;
        Object item = node.getUserObject();
        // Nodes without a NodeItem, such as the root, give an empty filter, which matches all
        // tasks.
        frame.getInfoPanel().setFilter(item instanceof NodeItem ? ((NodeItem)item).getKey() : "");
      }
    });
    setViewportView(this.tree);
  }

  public abstract void buildTree();
}

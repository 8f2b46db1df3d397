/*
 * Tree node carrying a filter key and a display label; BaseTreeTab passes the key to the info
 * panel when the node is selected.
 */
package app.netdisk.support.tree;

import app.node.BaseTreeNode;

public class NodeItem extends BaseTreeNode
{
  private String key;
  private String label;

  public NodeItem(String key, String label)
  {
    this.key = key;
    this.label = label;
  }

  public String getKey() {
    return this.key;
  }

  @Override
  public String getLabel() {
    return this.label;
  }

  @Override
  public String toString() {
    return this.label;
  }
}

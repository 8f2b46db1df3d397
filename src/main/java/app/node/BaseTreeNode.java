/*
 * Abstract tree node that keeps its children in insertion order and stores parent, depth level,
 * index, expansion and selection flags as plain fields; subclasses supply only the label.
 */
package app.node;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class BaseTreeNode
  implements TreeNode, Serializable
{
  /**
   * Raw list of TreeNode children in the order addChild received them.
   */
  private ArrayList children;
  private TreeNode parent;
  private int level;
  private boolean expanded;
  private int index;
  private boolean selected;

  public BaseTreeNode()
  {
    this.children = new ArrayList();

    this.level = 0;

    this.expanded = false;
    this.selected = false;
  }

  /**
   * Links the child back to this node before storing it and clears this node's own selection flag;
   * the child's level and index are not touched here.
   */
  public void addChild(TreeNode child)
  {
    child.setParent(this);
    this.selected = false;
    this.children.add(child);
  }

  /**
   * Builds a fresh array on each call, so changing the array does not change this node's child
   * list.
   */
  public TreeNode[] getChildren() {
    TreeNode[] childs = new TreeNode[this.children.size()];
    this.children.toArray(childs);
    return childs;
  }

  public int getChildCount() {
    return this.children.size();
  }

  public int getLevel() {
    return this.level;
  }

  public TreeNode getParent() {
    return this.parent;
  }

  public int getIndex() {
    return this.index;
  }

  public abstract String getLabel();

  public boolean hasChildren()
  {
    return !this.children.isEmpty();
  }

  public boolean isExpanded() {
    return this.expanded;
  }

  public boolean isSelected() {
    return this.selected;
  }

  public void setExpanded(boolean exp) {
    this.expanded = exp;
  }

  public void setLevel(int level) {
    this.level = level;
  }

  public void setSelected(boolean sel) {
    this.selected = sel;
  }

  public void setParent(TreeNode treeNode) {
    this.parent = treeNode;
  }

  public void setIndex(int index) {
    this.index = index;
  }
}

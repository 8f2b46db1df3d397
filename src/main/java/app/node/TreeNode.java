/*
 * Contract for a navigable tree node: parent and child links, depth level, position index,
 * expansion and selection state, and a display label, as BaseTreeNode implements it.
 */
package app.node;

public interface TreeNode
{
  public int getLevel();

  public boolean isSelected();

  public TreeNode getParent();

  public boolean isExpanded();

  public int getIndex();

  public void setParent(TreeNode parent);

  public void setSelected(boolean selected);

  public void setLevel(int level);

  public void setExpanded(boolean expanded);

  public void setIndex(int index);

  public void addChild(TreeNode child);

  public TreeNode[] getChildren();

  public boolean hasChildren();

  public int getChildCount();

  public String getLabel();
}

package app.node;

/**
 * Contract for nodes in a navigable tree: each knows its parent, depth level, position index and
 * its own expanded and selected flags.
 */
public abstract interface TreeNode
{
  public abstract int getLevel();

  public abstract boolean isSelected();

  public abstract TreeNode getParent();

  public abstract boolean isExpanded();

  public abstract int getIndex();

  public abstract void setParent(TreeNode paramTreeNode);

  public abstract void setSelected(boolean paramBoolean);

  public abstract void setLevel(int paramInt);

  public abstract void setExpanded(boolean paramBoolean);

  public abstract void setIndex(int paramInt);

  public abstract void addChild(TreeNode paramTreeNode);

  public abstract TreeNode[] getChildren();

  public abstract boolean hasChildren();

  public abstract int getChildCount();

  public abstract String getLabel();
}

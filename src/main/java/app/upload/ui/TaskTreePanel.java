/*
 * Navigation tree for the upload window: buildTree adds to the inherited root an uploading node,
 * an uploaded node with one child per configured disk, and a recycle node.
 */
package app.upload.ui;

import app.ui.BaseTreeTab;
import app.update.NodeKeys;
import app.netdisk.support.tree.NodeItem;
import app.netdisk.upload.config.AppConfig;

import javax.swing.tree.DefaultMutableTreeNode;

public class TaskTreePanel extends BaseTreeTab
{
  public TaskTreePanel(MainFrame frame)
  {
    super(frame, "网络硬盘上传工具");
  }

  @Override
  public void buildTree() {
    this.root.add(new DefaultMutableTreeNode(new NodeItem(NodeKeys.uploadingKey, "正在上传")));
    DefaultMutableTreeNode node = new DefaultMutableTreeNode(new NodeItem(NodeKeys.uploadedKey, "已上传"));
    for (String s : AppConfig.diskNames) {
      // Child keys join the uploaded key and the disk name with a hyphen, so a disk named X gets
      // uploadedKey-X.
      node.add(new DefaultMutableTreeNode(
        new NodeItem(NodeKeys.uploadedKey + "-" + s, s)));
    }
    this.root.add(node);
    this.root.add(new DefaultMutableTreeNode(new NodeItem(NodeKeys.recycleKey, "回收站")));
  }
}

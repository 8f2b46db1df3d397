/*
 * Option tab variant for uploads: reports task type 1 and upload mode true, otherwise as
 * BaseOptionTab.
 */
package app.upload.ui;

import app.ui.BaseOptionTab;
import app.ui.BasePanel;

public class UploadOptionTab extends BaseOptionTab
{
  @Override
  public int getTaskType()
  {
    return 1;
  }

  public UploadOptionTab(BasePanel toolbar)
  {
    super(toolbar);
  }

  @Override
  public boolean isUploadMode() {
    return true;
  }
}

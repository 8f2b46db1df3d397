/*
 * Queue tab for uploads with filtering turned on, reporting the inherited columnNames and
 * columnWidths unchanged as its full column set.
 */
package app.upload.ui;

import app.ui.BasePanel;
import app.ui.FilteredTaskModel;

public class UploadStatusTab extends FilteredTaskModel
{
  public UploadStatusTab(BasePanel toolbar)
  {
    super(toolbar);
  }

  @Override
  public boolean isFilterEnabled() {
    return true;
  }

  @Override
  public String[] getFullColumnNames() {
    return columnNames;
  }

  @Override
  public int[] getFullColumnWidths() {
    return columnWidths;
  }
}

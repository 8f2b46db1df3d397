/*
 * Option panel with a retry-count spinner from 0 to 10 that writes its value into the options
 * under "retries", the key UploadJob reads.
 */
package app.ui;

import java.awt.FlowLayout;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public abstract class BaseOptionTab extends JPanel
{
  protected JSpinner retriesSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 10, 1));
  protected Properties options;

  public BaseOptionTab(BasePanel toolbar)
  {
    super(new FlowLayout(FlowLayout.LEFT, 5, 5));
    // isUploadMode is called from the constructor, before subclass fields are set, so its answer
    // must not depend on them.
    add(new JLabel((isUploadMode() ? "上传" : "下载") + "失败重试次数："));
    add(this.retriesSpinner);
    this.retriesSpinner.addChangeListener(new ChangeListener()
    {
      public void stateChanged(ChangeEvent event) {
        if (BaseOptionTab.this.options != null)
          BaseOptionTab.this.options.setProperty("retries", BaseOptionTab.this.retriesSpinner.getValue().toString());
      }
    });
  }

  public abstract int getTaskType();

  public abstract boolean isUploadMode();

  public void setOptions(Properties options)
  {
    this.options = options;
    // Options are set first, so the spinner's change event writes the same value back.
    this.retriesSpinner.setValue(Integer.valueOf(options.getProperty("retries", "0")));
  }
}

/*
 * Proxy tab of the options dialog: wraps a ProxyForm, calls its load when built, and adds OK and
 * Cancel buttons. OK asks the form to save and closes the dialog only when save returns 0; Cancel
 * closes without saving.
 */
package app.upload.ui;

import app.ui.ProxyForm;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class ProxySettingsPanel extends JPanel
{
  JButton okButton = new JButton("确定");
  JButton cancelButton = new JButton("取消");
  /**
   * Kept so both button listeners can dispose the enclosing dialog.
   */
  JDialog dialog;
  ProxyForm proxyPanel = new ProxyForm();

  public ProxySettingsPanel(JDialog dialog)
  {
    this.dialog = dialog;
    setLayout(new BorderLayout());
    this.proxyPanel.load();
    add(this.proxyPanel, BorderLayout.CENTER);
    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));
    buttonPanel.add(this.okButton);
    buttonPanel.add(this.cancelButton);

    add(buttonPanel, BorderLayout.SOUTH);
    bindButtons();
  }

  private void bindButtons() {
    this.okButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent event) {
        // close only when the proxy settings were accepted
        if (ProxySettingsPanel.this.proxyPanel.save() == 0)
          ProxySettingsPanel.this.dialog.dispose();
      }
    });
    this.cancelButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent event) {
        // Nothing is saved here, so whatever is typed in the form is dropped.
        ProxySettingsPanel.this.dialog.dispose();
      }
    });
  }
}

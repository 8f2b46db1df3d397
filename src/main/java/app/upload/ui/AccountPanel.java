/*
 * Account tab of the options dialog: the key list on the left, the detail form in the centre and
 * OK and Cancel below. List and form share one AccountDetailPanel, so edits reach
 * AppConfig.accounts through the list's save calls.
 */
package app.upload.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class AccountPanel extends JPanel
{
  JButton okButton = new JButton("确定");
  JButton cancelButton = new JButton("取消");
  AccountDetailPanel detailPanel;
  AccountList listPanel;

  public AccountPanel(final JDialog dialog)
  {
    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));

    this.detailPanel = new AccountDetailPanel();
    // The detail panel must exist first, because the list's constructor selects row 0 and shows it
    // in that panel.
    this.listPanel = new AccountList(this.detailPanel);
    buttonPanel.add(this.okButton);
    buttonPanel.add(this.cancelButton);

    setLayout(new BorderLayout());
    add(this.listPanel, BorderLayout.WEST);
    add(this.detailPanel, BorderLayout.CENTER);
    add(buttonPanel, BorderLayout.SOUTH);

    this.okButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent event) {
        // Saves the row still selected before closing; rows left earlier were already saved by the
        // list's selection listener.
        AccountPanel.this.listPanel.saveSelection(AccountPanel.this.detailPanel);
        dialog.dispose();
      }
    });
    this.cancelButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent event) {
        // Only closes; edits already saved on earlier selection changes remain in
        // AppConfig.accounts.
        dialog.dispose();
      }
    });
  }
}

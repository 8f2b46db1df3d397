/*
 * Form with a name field and a password field for editing one entry of AppConfig.accounts.
 * showAccount fills the fields for a list position, switching position 0 to a name-only layout,
 * and saveAccount writes the field contents back into the stored Account under the given key.
 */
package app.upload.ui;

import app.netdisk.common.model.Account;
import app.netdisk.support.layout.FormLayout;
import app.netdisk.upload.config.AppConfig;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class AccountDetailPanel extends JPanel
{
  JTextField nameField = new JTextField();
  JPasswordField passwordField = new JPasswordField();
  JLabel nameLabel = new JLabel("用户名称：");
  JLabel passwordLabel = new JLabel("用户密码：");

  public AccountDetailPanel() {
    FormLayout layout = new FormLayout(1, 4, 5, 5);
    setLayout(layout);
    add(this.nameLabel);

    add(this.nameField);
    add(this.passwordLabel);
    add(this.passwordField);

    // Rows 0 to 3, the two labels and their fields, each get a fixed height of 25.
    layout.setRowHeight(0, 25.0D);
    layout.setRowHeight(1, 25.0D);

    layout.setRowHeight(2, 25.0D);
    layout.setRowHeight(3, 25.0D);
  }

  public void showAccount(Account account, int index) {
    // Clearing first means a null account leaves the fields empty instead of still showing the
    // previous entry.
    this.nameField.setText("");
    this.passwordField.setText("");
    // the first entry only takes a default e-mail address, no password
    if (index == 0) {
      this.nameLabel.setText("默认邮箱：");
      this.passwordLabel.setVisible(false);
      this.passwordField.setVisible(false);
    } else {
      this.nameLabel.setText("用户名称：");
      this.passwordLabel.setVisible(true);
      this.passwordField.setVisible(true);
    }

    if (account != null) {
      this.nameField.setText(account.getUserName());
      this.passwordField.setText(account.getPassword());
    }
  }

  /**
   * Changes the Account already held in the map rather than storing a new one, so the key must
   * already be present; the key is also written into the account as its name.
   */
  public void saveAccount(String name)
  {
    Account account = (Account)AppConfig.accounts.get(name);
    account.setUserName(this.nameField.getText());
    account.setPassword(this.passwordField.getText());
    account.setName(name);
  }
}

/*
 * List of account keys, split from AppConfig.accountKeys, that drives an AccountDetailPanel. On
 * each selection change it first saves the edits of the previously shown key through the panel,
 * then shows the newly selected account; saveSelection saves the current one when the dialog is
 * confirmed.
 */
package app.upload.ui;

import app.netdisk.common.model.Account;
import app.update.UpdateUtils;
import app.netdisk.upload.config.AppConfig;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class AccountList extends JList
{
  DefaultListModel model = new DefaultListModel();
  /**
   * lastIndex and lastValue remember which key the detail panel is showing, so its edits can be
   * saved under that key when the selection moves.
   */
  int lastIndex = -1;
  String lastValue = "";

  public AccountList(final AccountDetailPanel detailPanel) {
    setModel(this.model);

    for (String token : AppConfig.accountKeys
      .split(UpdateUtils.decodeText("b782611fe716343c684a8575e97d37d6"))) {
      this.model.addElement(token);
    }
    addListSelectionListener(new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent event) {
        // store the edits of the previously selected account before switching
        if (AccountList.this.lastIndex != AccountList.this.getSelectedIndex()) {
          // after a cleared selection there is no previous account to save
          if (AccountList.this.lastValue != null)
            detailPanel.saveAccount(AccountList.this.lastValue);
          AccountList.this.lastIndex = AccountList.this.getSelectedIndex();
          AccountList.this.lastValue = (String)AccountList.this.getSelectedValue();
        }

        // A cleared selection reports index -1, and the panel is then left as it is.
        if (AccountList.this.getSelectedIndex() > -1) {
          Account account = (Account)AppConfig.accounts
            .get(AccountList.this.getSelectedValue());
          detailPanel.showAccount(account, AccountList.this.getSelectedIndex());
        }
      }
    });
    // Primes the previous selection to row 0 before selecting it, so the listener sees no index
    // change and does not save the still-empty fields over the first account.
    if (this.lastIndex == -1) {
      this.lastIndex = 0;
      this.lastValue = (String)this.model.get(0);
    }
    setSelectedIndex(0);
  }

  /**
   * Needed because the listener saves only on a selection change; edits to the account still
   * selected would otherwise be lost.
   */
  public void saveSelection(AccountDetailPanel detailPanel) {
    if (getSelectedIndex() > -1)
      detailPanel.saveAccount((String)getSelectedValue());
  }
}

/*
 * Modal, fixed-size options dialog centred on the main window with an account tab and a proxy tab;
 * each tab receives the dialog so its buttons can close it.
 */
package app.upload.ui;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JTabbedPane;

public class OptionsDialog extends JDialog
{
  public OptionsDialog(MainFrame frame)
  {
    super(frame, "选项设置", true);
    setResizable(false);
    setSize(300, 300);
    setLocationRelativeTo(frame);
    getContentPane().setLayout(new BorderLayout());
    JTabbedPane tabbedPane = new JTabbedPane();
    tabbedPane.add("帐号配置", new AccountPanel(this));
    tabbedPane.add("代理设置", new ProxySettingsPanel(this));

    getContentPane().add(tabbedPane, BorderLayout.CENTER);
  }
}

/*
 * Two-row proxy form laid out with FormLayout: load fills the fields from the JVM's http.proxyHost
 * and http.proxyPort properties, and save writes them back after checking the port.
 */
package app.ui;

import app.netdisk.support.layout.FormLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ProxyForm extends JPanel
{
  JTextField hostField = new JTextField();
  JTextField portField = new JTextField();

  public ProxyForm()
  {
    FormLayout layout = new FormLayout(2, 2, 5, 5);
    setLayout(layout);
    add(new JLabel("代理地址："));
    add(this.hostField);
    add(new JLabel("代理端口："));
    add(this.portField);
    // Sizes are set after adding; FormLayout reads them only at layout time, so the order does not
    // matter.
    layout.setColumnWidth(0, 80.0D);
    layout.setRowHeight(0, 25.0D);
    layout.setRowHeight(1, 25.0D);
  }

  public void load()
  {
    this.hostField.setText(System.getProperty("http.proxyHost", ""));
    this.portField.setText(System.getProperty("http.proxyPort", ""));
  }

  /**
   * Sets the proxy, or clears it for an empty host, and returns 0; returns 1 after a message when
   * the port is not a number.
   */
  public int save()
  {
    String host = this.hostField.getText().trim();
    String port = this.portField.getText().trim();
    if (host.length() == 0) {
      // Clearing both means an old port does not outlive its host.
      System.clearProperty("http.proxyHost");
      System.clearProperty("http.proxyPort");
      return 0;
    }
    try {
      // Parsed only to validate; the trimmed text itself is stored.
      Integer.parseInt(port);
    } catch (NumberFormatException e) {
      JOptionPane.showMessageDialog(this, "代理端口必须是数字！", "提示", JOptionPane.INFORMATION_MESSAGE);
      return 1;
    }
    System.setProperty("http.proxyHost", host);
    System.setProperty("http.proxyPort", port);
    return 0;
  }
}

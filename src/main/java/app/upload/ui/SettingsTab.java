/*
 * Upload-window toolbar built on BasePanel: it adds a settings button and wires it, together with
 * the inherited new button, to dialogs. The new button opens an UploadDialog and calls refresh
 * after setVisible returns; the settings button opens the modal OptionsDialog.
 */
package app.upload.ui;

import app.netdisk.common.model.ApiSession;
import app.ui.BasePanel;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

public class SettingsTab extends BasePanel
{
  JButton settingsButton = new JButton("设置", 
    new ImageIcon(SettingsTab.class.getResource("/images/setting.png")));

  MainFrame frame;
  ApiSession session;

  public SettingsTab(MainFrame frame)
  {
    super(frame, FlowLayout.CENTER);
    this.frame = frame;
    this.session = frame.taskManager;

    // Text sits below the icon and is centred horizontally.
    this.settingsButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    this.settingsButton.setHorizontalTextPosition(SwingConstants.CENTER);

    // Inserted at position 9 among the components BasePanel has already added.
    add(this.settingsButton, 9);
    bindActions();
  }

  /**
   * Called from the constructor after the settings button is added; it uses newButton as BasePanel
   * already created it.
   */
  protected void bindActions()
  {
    this.newButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt) {
        new UploadDialog(SettingsTab.this.frame).setVisible(true);
        SettingsTab.this.refresh();
      }
    });
    this.settingsButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt) {
        new OptionsDialog(SettingsTab.this.frame).setVisible(true);
      }
    });
  }
}

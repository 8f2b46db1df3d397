/*
 * Shows a splash window while the main frame is built in construct, then in finished waits two
 * seconds, hides the splash and shows the frame.
 */
package app.launcher;

import app.update.UpdateUtils;
import app.netdisk.support.BackgroundTask;
import app.upload.ui.MainFrame;
import app.netdisk.widget.SplashWindow;

import javax.swing.JFrame;
import javax.swing.JWindow;

class SplashLauncher extends BackgroundTask
{
  JWindow splashWindow = new SplashWindow(
    UpdateUtils.decodeText("b6ef20657d05408892c1d6a32a2076713b0dce90ecb5164a5ef0f10d7829fc6ded1e30f240770a98"));

  JFrame mainFrame = null;

  @Override
  public Object construct()
  {
    this.splashWindow.setVisible(true);

    // The frame is built only after the splash is made visible, and finished depends on this field
    // having been set here.
    this.mainFrame = new MainFrame();

    return null;
  }

  @Override
  public void finished()
  {
    // keep the splash screen up for two seconds before showing the main window
    try {
      Thread.sleep(2000L);
    } catch (InterruptedException e) {
      // An interrupt only cuts the wait short; the window switch below still happens.
      e.printStackTrace();
    }

    this.splashWindow.setVisible(false);

    this.mainFrame.setVisible(true);
  }
}

package app.netdisk.support;

import app.netdisk.widget.SplashWindow;
import app.update.UpdateUtils;

import javax.swing.JFrame;

public class Bootstrap
{
  /**
   * Shows the splash while the named frame class is built in the background, then hides the splash
   * and shows the frame. The key is not used.
   */
  public static void start(String key, String splash, final String className)
  {
    final SplashWindow splashWindow = new SplashWindow(UpdateUtils.decodeText(splash));
    splashWindow.setVisible(true);
    new BackgroundTask()
    {
      JFrame frame;

      public Object construct() {
        try {
          this.frame = (JFrame)Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
          throw new IllegalStateException(e);
        }
        return this.frame;
      }

      public void finished() {
        splashWindow.setVisible(false);
        this.frame.setVisible(true);
      }
    }.start();
  }
}

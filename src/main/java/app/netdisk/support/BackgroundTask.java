package app.netdisk.support;

import javax.swing.SwingUtilities;

/**
 * Runs construct() on a new thread, then finished() on the event thread.
 */
public abstract class BackgroundTask
{
  public abstract Object construct();

  public abstract void finished();

  public void start()
  {
    new Thread(new Runnable()
    {
      public void run() {
        BackgroundTask.this.construct();
        SwingUtilities.invokeLater(new Runnable()
        {
          public void run() {
            BackgroundTask.this.finished();
          }
        });
      }
    }).start();
  }
}

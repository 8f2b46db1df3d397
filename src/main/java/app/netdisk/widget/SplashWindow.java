/*
 * Undecorated window showing padded, centred text, sized to its content and centred on screen;
 * Bootstrap shows it while the frame is built.
 */
package app.netdisk.widget;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JWindow;

public class SplashWindow extends JWindow
{
  public SplashWindow(String text)
  {
    JLabel label = new JLabel(text, JLabel.CENTER);
    label.setBorder(BorderFactory.createEmptyBorder(40, 20, 40, 20));
    getContentPane().add(label);
    pack();
    setLocationRelativeTo(null);
  }
}

/*
 * Program entry point that hands two fixed strings and the main window's class name to
 * Bootstrap.start.
 */
package app.launcher;

import app.netdisk.support.Bootstrap;
import app.upload.ui.MainFrame;

public class Launcher
{
  public static void main(String[] args)
  {
    Bootstrap.start("2a0c31b239d9e7a30b66e9fb435a86a4", "b6ef8b5936eba7d0104bc2947a1cc44982121f025f8fbda9c4f9c7421a54c2b880042996e58e9ddd", 
      MainFrame.class.getName());
  }
}

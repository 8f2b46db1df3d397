package app.netdisk.text;

import java.text.DecimalFormat;

public class SizeFormat
{
  private static final String[] UNITS = { "B", "KB", "MB", "GB", "TB" };

  /**
   * A byte count in the largest unit that keeps it at 1 or more; e.g. 1572864 gives 1.5 MB.
   */
  public static String format(long bytes)
  {
    double size = bytes;
    int unit = 0;
    while (size >= 1024.0D && unit < UNITS.length - 1) {
      size /= 1024.0D;
      unit++;
    }
    return new DecimalFormat("0.##").format(size) + " " + UNITS[unit];
  }
}

package app.update;

public class UpdateUtils
{
  /**
   * Returns its argument unchanged: the hidden strings stay encoded, and no decoder is written.
   */
  public static String decodeText(String text)
  {
    return text;
  }
}

/*
 * Implemented by views, such as TableTab, that reload their rows on refresh.
 */
package app.ui;

public interface ViewMode
{
  public void refresh();
}

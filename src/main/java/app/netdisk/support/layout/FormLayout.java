/*
 * Lays out a container as a fixed grid: setColumnWidth, setRowHeight and merge configure tracks
 * and cells, then layoutContainer computes track starts with tracks, maps children to cells with
 * assign, and sizes each child by its cell's span and alignment. Each pass recomputes everything
 * from the arrays, so settings take effect on the next layout.
 */
package app.netdisk.support.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * A grid of cells. Rows and columns given a size keep it in pixels; the others share what is left
 * equally. A merged block is held by its top-left cell. Components take the free cells in order, row
 * by row.
 */
public class FormLayout implements LayoutManager
{
  private int columns;
  private int rows;
  private int hgap;
  private int vgap;
  private double[] widths;
  private double[] heights;
  /**
   * Indexed [column][row], the reverse of row-major order.
   */
  private Cell[][] cells;

  /**
   * Alignment per axis: 0 fills the cell (the default), 1 left or top, 2 centre, 3 right or bottom.
   * A cell that does not fill keeps the component's preferred size on that axis.
   */
  public static class Cell
  {
    int alignX;
    int alignY;
    /**
     * A span above 1 is set only on a merged block's top-left cell; covered cells receive no
     * component.
     */
    int spanX = 1;
    int spanY = 1;
    boolean covered;

    public void setAlignX(int align) {
      this.alignX = align;
    }

    public void setAlignY(int align) {
      this.alignY = align;
    }
  }

  public FormLayout(int columns, int rows, int hgap, int vgap)
  {
    this.columns = columns;
    this.rows = rows;
    this.hgap = hgap;
    this.vgap = vgap;
    this.widths = new double[columns];
    this.heights = new double[rows];
    this.cells = new Cell[columns][rows];
    for (int c = 0; c < columns; c++)
      for (int r = 0; r < rows; r++)
        this.cells[c][r] = new Cell();
  }

  public void setRowHeight(int row, double height) {
    this.heights[row] = height;
  }

  public void setColumnWidth(int column, double width) {
    this.widths[column] = width;
  }

  /**
   * Both corners are inclusive; merging (0,0) to (1,1) marks four cells covered, then uncovers
   * (0,0) with a span of 2 by 2.
   */
  public void merge(int col1, int row1, int col2, int row2)
  {
    for (int c = col1; c <= col2; c++)
      for (int r = row1; r <= row2; r++)
        this.cells[c][r].covered = true;
    Cell cell = this.cells[col1][row1];
    cell.covered = false;
    cell.spanX = col2 - col1 + 1;
    cell.spanY = row2 - row1 + 1;
  }

  public Cell cell(int col, int row) {
    return this.cells[col][row];
  }

  /**
   * Walks row by row and stops once every child is placed; children beyond the free cells get no
   * cell and are never given bounds.
   */
  private Component[][] assign(Container parent)
  {
    Component[][] held = new Component[this.columns][this.rows];
    int n = 0;
    for (int r = 0; r < this.rows; r++)
      for (int c = 0; c < this.columns && n < parent.getComponentCount(); c++)
        if (!this.cells[c][r].covered)
          held[c][r] = parent.getComponent(n++);
    return held;
  }

  private static int[] tracks(double[] sizes, int space, int gap, int start)
  {
    double fixed = 0.0D;
    int free = 0;
    for (double size : sizes) {
      fixed += size;
      if (size <= 0.0D) free++;
    }
    // Free tracks split the space left after fixed sizes and every gap, outer ones included; e.g.
    // widths {80,0}, space 300, gap 5 gives (300-80-15)/1 = 205.
    double share = free == 0 ? 0.0D : Math.max(0.0D, space - fixed - gap * (sizes.length + 1)) / free;
    int[] starts = new int[sizes.length + 1];
    // starts has one more entry than there are tracks, so starts[i+1] minus the gap is track i's
    // size, and the last entry is the total extent.
    double at = start + gap;
    for (int i = 0; i < sizes.length; i++) {
      starts[i] = (int)at;
      at += (sizes[i] > 0.0D ? sizes[i] : share) + gap;
    }
    starts[sizes.length] = (int)at;
    return starts;
  }

  private static int place(int align, int free) {
    return align == 2 ? free / 2 : align == 3 ? free : 0;
  }

  public void layoutContainer(Container parent)
  {
    Insets in = parent.getInsets();
    int[] x = tracks(this.widths, parent.getWidth() - in.left - in.right, this.hgap, in.left);
    int[] y = tracks(this.heights, parent.getHeight() - in.top - in.bottom, this.vgap, in.top);
    Component[][] held = assign(parent);
    for (int c = 0; c < this.columns; c++)
      for (int r = 0; r < this.rows; r++) {
        if (held[c][r] == null) continue;
        Cell cell = this.cells[c][r];
        // Span end minus start minus one gap: a cell spanning two 100-pixel columns with gap 5
        // gets 210-5 = 205 pixels.
        int w = x[c + cell.spanX] - x[c] - this.hgap;
        int h = y[r + cell.spanY] - y[r] - this.vgap;
        Dimension size = held[c][r].getPreferredSize();
        int cw = cell.alignX == 0 ? w : Math.min(w, size.width);
        int ch = cell.alignY == 0 ? h : Math.min(h, size.height);
        held[c][r].setBounds(x[c] + place(cell.alignX, w - cw), y[r] + place(cell.alignY, h - ch), cw, ch);
      }
  }

  public Dimension preferredLayoutSize(Container parent)
  {
    Insets in = parent.getInsets();
    // With zero space, free tracks get no share, so the preferred size counts only fixed sizes and
    // gaps.
    return new Dimension(tracks(this.widths, 0, this.hgap, 0)[this.columns] + in.left + in.right,
      tracks(this.heights, 0, this.vgap, 0)[this.rows] + in.top + in.bottom);
  }

  public Dimension minimumLayoutSize(Container parent) {
    return preferredLayoutSize(parent);
  }

  public void addLayoutComponent(String name, Component comp) {
  }

  public void removeLayoutComponent(Component comp) {
  }
}

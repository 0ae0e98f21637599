/*
 * Supplies header cells as new JLabels showing the header value's text, choosing each border by
 * comparing the column index with the limit given at construction.
 */
package lanranex.view.components;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders header cells with a black border; columns up to iconCols share
 * an open-sided border so they appear joined.
 */

public class TableHeaderRenderer implements TableCellRenderer
{
    private int iconCols;

    public TableHeaderRenderer(int cols)
    {
        iconCols = cols;
    }
    
    public TableHeaderRenderer()
    {
        // -1 is below every column index, so all headers get the full border.
        iconCols = -1;
    }
    
    @Override
    public Component getTableCellRendererComponent(JTable table, Object val,
            boolean isSelected, boolean hasFocus, int row, int col)
    {
        // Header values must be non-null, since toString is called on them.
        JLabel h = new JLabel(val.toString());

        if (col <= iconCols)
        {
            // createMatteBorder takes top, left, bottom, right. With iconCols 1, column 0 has a
            // left edge and column 1 has only top and bottom, so they read as one box while column
            // 2 gets its own.
            if(col == 0) h.setBorder(BorderFactory.createMatteBorder(1,1,1,0,Color.black));
            else h.setBorder(BorderFactory.createMatteBorder(1,0,1,0,Color.black));
        }
        else
        {
            h.setBorder(BorderFactory.createLineBorder(Color.black));
        }

        return h;
    }
}

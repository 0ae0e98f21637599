/*
 * Tracks the download table's pointer state for one JTable: the hovered cell, the previously
 * hovered cell and the pressed cell, each -1 when absent, exposed through the mouseAdapter
 * accessors. Every state change fires a row update on the table's model for each affected row so
 * those rows repaint. A press followed by a release on the same cell in column 0 stops that row's
 * element download and calls markAdded(false, false).
 */
package lanranex.view.table.downloadtable;

import lanranex.ElementManager;
import lanranex.misc.NewElement;
import lanranex.view.eventlistener.mouseAdapter;
import lanranex.view.table.CustomTableModel;

import java.awt.event.MouseEvent;

import javax.swing.JTable;

public class MouseAdapterDtbl extends mouseAdapter {
    
    private int lastCol = -1;
    private int lastRow = -1;
    private int curCol = -1;
    private int curRow = -1;
    private int pressedCol = -1;
    private int pressedRow = -1;
    private JTable dtable;
    private CustomTableModel dtblModel;

    public MouseAdapterDtbl(JTable dtable) {
        this.dtable = dtable;
        // The table's model must be a CustomTableModel, or this cast fails.
        dtblModel = (CustomTableModel) dtable.getModel();
    }
    
    @Override
    public void mouseEntered(MouseEvent e) {
        int row = dtable.rowAtPoint(e.getPoint());
        int col = dtable.columnAtPoint(e.getPoint());
        // Entering resets the previous cell, so no stale row is repainted as the one just left.
        lastRow = -1;
        lastCol = -1;
        curCol = col;
        curRow = row;
        if (curRow > -1) {
            dtblModel.fireTableRowsUpdated(curRow, curRow);
        }
    }
    
    @Override
    public void mouseExited(MouseEvent e) {
        lastRow = curRow;
        lastCol = curCol;
        curCol = -1; // mouse left table
        curRow = -1;
        if (lastRow > -1) {
            dtblModel.fireTableRowsUpdated(lastRow, lastRow);
        }
    }
    
    @Override
    public void mouseMoved(MouseEvent e) {
        int row = dtable.rowAtPoint(e.getPoint());
        int col = dtable.columnAtPoint(e.getPoint());
        if ((row == curRow) && (col == curCol)) // nothing has changed
            return;
        if (row == -1) {
            lastRow = curRow;
            curRow = -1;
            // The pointer is over no row. Hover is cleared and the row it left is repainted.
            if (lastRow > -1) {
                dtblModel.fireTableRowsUpdated(lastRow, lastRow);
            }
            return;
        } 
        // With no previous hover the old row falls back to 0, so moving from no row onto row 3
        // sets last to 0 and repaints rows 3 and 0.
        lastRow = curRow > -1 ? curRow : 0;
        lastCol = curCol > -1 ? curCol : 0;
        curRow = row > -1 ? row : 0;
        curCol = col > -1 ? col : 0;
        if (curRow > -1) {
            dtblModel.fireTableRowsUpdated(curRow, curRow);
        }
        if (lastRow > -1) {
            dtblModel.fireTableRowsUpdated(lastRow, lastRow);
        }     
    }
    
    @Override
    public void mousePressed(MouseEvent e) {
        int row = dtable.rowAtPoint(e.getPoint());
        int col = dtable.columnAtPoint(e.getPoint());
        // A press outside every row leaves the pressed cell as it was.
        if (row == -1)
            return;
        pressedCol = col;
        pressedRow = row;
        dtblModel.fireTableRowsUpdated(pressedRow, pressedRow);
        
    }
    
    @Override
    public void mouseReleased(MouseEvent e) {
        int row = dtable.rowAtPoint(e.getPoint());
        int col = dtable.columnAtPoint(e.getPoint());
        // Only a release on the pressed cell acts; a release elsewhere just ends the press.
        int pressed = pressedRow;
        // The old pressed row is saved before the reset so it can still be repainted; pressing
        // (2,0) and releasing on (3,0) repaints row 2 and does nothing else.
        boolean onPressed = row == pressedRow && col == pressedCol;
        pressedCol = -1;
        pressedRow = -1;
        if (pressed > -1) {
            dtblModel.fireTableRowsUpdated(pressed, pressed);
        }
        if (row == -1 || !onPressed) return;
        if (col == 0) {
            // a click was made on the removal column
            NewElement el = ElementManager.elementAtIndex(row, ElementManager.CONST_DOWNLOADTABLE);
            el.stopDownload();
            el.markAdded(false, false);
        }
    }

    @Override
    public int lastCol() {
        return lastCol;
    }

    @Override
    public int lastRow() {
        return lastRow;
    }

    @Override
    public int curCol() {
        return curCol;
    }

    @Override
    public int curRow() {
        return curRow;
    }

    @Override
    public int pressedCol() {
        return pressedCol;
    }

    @Override
    public int pressedRow() {
        return pressedRow;
    }

}

/*
 * Tracks hover, previous hover and pressed cell on the history table, each -1 when absent, and
 * exposes them through the mouseAdapter accessors. Each state change fires a row update so the
 * affected rows repaint. A press and release on the same column-0 cell deletes that history entry:
 * its ElementManager index is dropped, a HistoryFileManager REMOVE task is handed to gdThreads,
 * and the row leaves the model.
 */
package lanranex.view.table.historytable;

import lanranex.ElementManager;
import lanranex.HistoryManager;
import lanranex.misc.HistoryEntry;
import lanranex.misc.NewElement;
import lanranex.threads.file.HistoryFileManager;
import lanranex.threads.gdThreads;
import lanranex.view.eventlistener.mouseAdapter;
import lanranex.view.table.CustomTableModel;

import java.awt.event.MouseEvent;

import javax.swing.JTable;

public class MouseAdapterHtbl extends mouseAdapter {
    
    private int lastCol = -1;
    private int lastRow = -1;
    private int curCol = -1;
    private int curRow = -1;
    private int pressedCol = -1;
    private int pressedRow = -1;
    private JTable htable;
    private CustomTableModel htblModel;

    public MouseAdapterHtbl(JTable htable) {
        this.htable = htable;
        // The model must be a CustomTableModel; removal later also casts it to HistoryModel.
        this.htblModel = (CustomTableModel) htable.getModel();
    }
    
    @Override
    public void mouseEntered(MouseEvent e) {
        int row = htable.rowAtPoint(e.getPoint());
        int col = htable.columnAtPoint(e.getPoint());
        // Entering clears the previous cell, so no stale row is repainted as the one just left.
        lastRow = -1;
        lastCol = -1;
        curCol = col;
        curRow = row;
        if (curRow > -1) {
            htblModel.fireTableRowsUpdated(curRow, curRow);
        }
    }
    
    @Override
    public void mouseExited(MouseEvent e) {
        lastRow = curRow;
        lastCol = curCol;
        curCol = -1; // mouse left table
        curRow = -1;
        if (lastRow > -1) {
            htblModel.fireTableRowsUpdated(lastRow, lastRow);
        }
    }
    
    @Override
    public void mouseMoved(MouseEvent e) {
        int row = htable.rowAtPoint(e.getPoint());
        int col = htable.columnAtPoint(e.getPoint());
        if ((row == curRow) && (col == curCol)) // nothing has changed
            return;
        if (row == -1) {
            lastRow = curRow;
            curRow = -1;
            // The pointer is over no row. Hover is cleared and the row it left is repainted.
            if (lastRow > -1) {
                htblModel.fireTableRowsUpdated(lastRow, lastRow);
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
            htblModel.fireTableRowsUpdated(curRow, curRow);
        }
        if (lastRow > -1) {
            htblModel.fireTableRowsUpdated(lastRow, lastRow);
        }     
    }
    
    @Override
    public void mousePressed(MouseEvent e) {
        int row = htable.rowAtPoint(e.getPoint());
        int col = htable.columnAtPoint(e.getPoint());
        // A press outside every row leaves the pressed cell as it was.
        if (row == -1)
            return;
        pressedCol = col;
        pressedRow = row;
        htblModel.fireTableRowsUpdated(pressedRow, pressedRow);
        
    }
    
    @Override
    public void mouseReleased(MouseEvent e) {
        int row = htable.rowAtPoint(e.getPoint());
        int col = htable.columnAtPoint(e.getPoint());
        // Only a release on the pressed cell acts; a release elsewhere just ends the press.
        int pressed = pressedRow;
        // The old pressed row is saved before the reset so it can still be repainted; pressing
        // (2,0) and releasing on (3,0) repaints row 2 and does nothing else.
        boolean onPressed = row == pressedRow && col == pressedCol;
        pressedCol = -1;
        pressedRow = -1;
        if (pressed > -1) {
            htblModel.fireTableRowsUpdated(pressed, pressed);
        }
        if (row == -1 || !onPressed) return;
        // Only column 0 acts; a release on any other cell just ends the press.
        if (col != 0) {
            return;
        }
        try {
            // The element must be read before removeIndexFromTable, because this lookup goes by
            // the same row number.
            NewElement el = ElementManager.elementAtIndex(row, ElementManager.CONST_HISTORYTABLE);
            ElementManager.removeIndexFromTable(row, ElementManager.CONST_HISTORYTABLE);
            HistoryEntry h = HistoryManager.getEntry(el.id());
            gdThreads.execute(new HistoryFileManager(HistoryFileManager.REMOVE, h));
            ((HistoryModel) htblModel).removeRow(row);
        } catch (Exception ex) {
            // Any failure, including a model that is not a HistoryModel, is printed and the row
            // stays, though steps before the failure have already run.
            ex.printStackTrace();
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

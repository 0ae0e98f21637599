/*
 * Tracks the pointer over the history table and deletes a history entry when its first column is
 * pressed and released on the same cell. The hover and press positions live in the fields
 * inherited from mouseAdapter. Each handler updates them and fires a row update on the model, so
 * the rows whose state changed repaint. A deletion reads the HistoryEntry from model column 5,
 * hands its removal from the history file to gdThreads, drops the model row, and clears the
 * element's downloaded record and marks.
 */
package lanranex.view.eventlistener;

import lanranex.gdDownloadManager;
import lanranex.misc.Element;
import lanranex.misc.HistoryEntry;
import lanranex.misc.ParentElement;
import lanranex.threads.file.HistoryFileManager;
import lanranex.threads.gdThreads;
import lanranex.threads.web.Search;
import lanranex.view.Log;
import lanranex.view.components.HistoryTableModel;
import lanranex.view.components.SearchTableModel;
import lanranex.view.gdView;

import java.awt.event.MouseEvent;

import javax.swing.JTable;

public class HistoryTable {

	public static class MouseAdapter extends mouseAdapter {
		private JTable sTbl, hTbl;
		private SearchTableModel searchM;
		private HistoryTableModel hiM;

		public MouseAdapter(JTable historyTbl) {
			this.hTbl = historyTbl;
			// The table's model must be a HistoryTableModel, or this cast throws
			// ClassCastException when the listener is built.
			this.hiM = (HistoryTableModel) this.hTbl.getModel();
		}

		/**
		 * Caches the search panel's table and model from gdView, so it can only be called once
		 * gdView returns the search panel, and that model must be a SearchTableModel.
		 */
		public void linkSearchTable() {
			this.sTbl = gdView.searchPanel().getTable();
			this.searchM = (SearchTableModel) this.sTbl.getModel();
		}

		@Override
		public synchronized int lastCol() {
			return lastCol;
		}

		@Override
		public synchronized int curCol() {
			return curCol;
		}

		@Override
		public synchronized int pressedCol() {
			return pressedCol;
		}

		@Override
		public synchronized int lastRow() {
			return lastRow;
		}

		@Override
		public synchronized int curRow() {
			return curRow;
		}

		@Override
		public synchronized int pressedRow() {
			return pressedRow;
		}

		@Override
		public void mouseEntered(MouseEvent e) {
			int row, col;
			row = hTbl.rowAtPoint(e.getPoint());
			col = hTbl.columnAtPoint(e.getPoint());

			// Entering starts a fresh hover with no previous cell. The current cell may be -1 when
			// the pointer enters outside any row.
			lastRow = -1;
			lastCol = -1;
			curCol = col;
			curRow = row;

			// Only a real row is repainted; -1 is never passed to the model.
			if (curRow > -1)
				hiM.fireTableRowsUpdated(curRow, curRow);
		}

		@Override
		public void mouseExited(MouseEvent e) {
			// curRow is left as it was and only the column is cleared, so the next mouseMoved
			// compares against the row last hovered.
			lastRow = curRow;
			lastCol = curCol;
			curCol = -1;

			if (lastRow > -1)
				hiM.fireTableRowsUpdated(lastRow, lastRow);
		}

		@Override
		public void mouseMoved(MouseEvent e) {
			int row, col;
			row = hTbl.rowAtPoint(e.getPoint());
			col = hTbl.columnAtPoint(e.getPoint());

			// nothing new
			if (row == curRow && col == curCol)
				return;

			// dont change anything...
			if (row == -1)
				return;

			// shift mouse bounds
			lastRow = curRow > -1 ? curRow : 0;
			// A -1 position maps to 0, so when there was no earlier hover, row 0 is repainted as
			// the previous row. For example, curRow -1 and row 3 give lastRow 0 and curRow 3.
			lastCol = curCol > -1 ? curCol : 0;
			curRow = row > -1 ? row : 0;
			curCol = col > -1 ? col : 0;

			// update
			hiM.fireTableRowsUpdated(lastRow, lastRow);
			// Both the row left and the row entered are repainted; when they are the same row, it
			// is updated twice.
			hiM.fireTableRowsUpdated(curRow, curRow);
		}

		@Override
		public void mousePressed(MouseEvent e) {
			int row, col;
			row = hTbl.rowAtPoint(e.getPoint());
			col = hTbl.columnAtPoint(e.getPoint());

			// A press outside any row is ignored and leaves the stored press position unchanged.
			if (row == -1)
				return;
			pressedCol = col;
			pressedRow = row;

			hiM.fireTableRowsUpdated(pressedRow, pressedRow);
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			int row, col;
			row = hTbl.rowAtPoint(e.getPoint());
			col = hTbl.columnAtPoint(e.getPoint());

			// reset; only a release on the pressed cell acts
			int pressed = pressedRow;
			// The match is taken before the reset, so pressing (2,0) and releasing on (2,1) only
			// clears the pressed look and deletes nothing.
			boolean onPressed = row == pressedRow && col == pressedCol;
			pressedCol = -1;
			pressedRow = -1;
			// The row that showed as pressed is repainted so that its pressed look goes away.
			if (pressed > -1)
				hiM.fireTableRowsUpdated(pressed, pressed);

			// invalid
			if (row == -1 || !onPressed)
				return;

			// no buttons
			if (col != 0) {
				return;
			}

			// Column 0 acts as the delete button. Any exception here, such as a value in column 5
			// that is not a HistoryEntry, is logged instead of being thrown to Swing.
			try {
				// extract element
				HistoryEntry h = (HistoryEntry) hiM.getValueAt(row, 5);
				Element el = h.toElement();

				// remove from file
				gdThreads.execute(new HistoryFileManager(HistoryFileManager.REMOVE, h));
				// The entry h was read before removeRow, because row indexes after this one shift
				// once the row is gone.
				hiM.removeRow(row);
				hiM.fireTableRowsDeleted(row, row);

				// remove from downloaded
				gdDownloadManager.removeDownloaded(el.getID());
				// The marks are cleared using the same ID just removed from gdDownloadManager's
				// downloaded records.
				el.clearMarks(el.getID());

				// A new ParentElement is built for that ID in the Songs category only to call
				// colorize(0) on it.
				ParentElement p = new ParentElement(el.getID(), Search.searchCategory.Songs);
				p.colorize(0);

			} catch (Exception ex) {
				Log.error("Failed to remove entry in history table", ex);
			}
		}
	}

}

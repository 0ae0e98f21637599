/*
 * Tracks the pointer over the download table and interrupts a download when its first column is
 * pressed and released on the same cell. The hover and press positions are static fields of the
 * nested class and hide the inherited instance fields. As a result, all instances share one set of
 * positions, and the overridden accessors return those statics. Each handler casts the table model
 * to DownloadTableModel and fires row updates, so the rows whose hover or press state changed
 * repaint.
 */
package lanranex.view.eventlistener;

import lanranex.misc.Element;
import lanranex.view.Log;
import lanranex.view.components.DownloadTableModel;
import lanranex.view.components.SearchTableModel;
import lanranex.view.gdView;

import java.awt.event.MouseEvent;

import javax.swing.JTable;

public class downloadTable {
	public static class mouseAdapter extends
			lanranex.view.eventlistener.mouseAdapter {
		private JTable table;
		/**
		 * These positions are static, so all instances share them, and each constructor call
		 * resets them.
		 */
		private static int lastCol = -1, lastRow = -1;
		private static int curCol = -1, curRow = -1;
		/**
		 * Unlike the other positions, these start at 0 until the first release sets them to -1.
		 */
		private static int pressedCol, pressedRow;

		@Override
		public synchronized int lastRow() {
			return lastRow;
		}

		@Override
		public synchronized int lastCol() {
			return lastCol;
		}

		@Override
		public synchronized int curRow() {
			return curRow;
		}

		@Override
		public synchronized int curCol() {
			return curCol;
		}

		@Override
		public synchronized int pressedRow() {
			return pressedRow;
		}

		@Override
		public synchronized int pressedCol() {
			return pressedCol;
		}

		public mouseAdapter(JTable dlTable) {
			this.table = dlTable;
			// Resetting shared statics here also clears the hover state seen by any other instance
			// of this class.
			lastCol = -1;
			lastRow = -1;
			curCol = -1;
			curRow = -1;
		}

		@Override
		public void mouseEntered(MouseEvent e) {
			DownloadTableModel dlM = (DownloadTableModel) this.table.getModel();
			int row, col;
			row = table.rowAtPoint(e.getPoint());
			col = table.columnAtPoint(e.getPoint());
			// Entering over no row changes nothing, so the old hover positions stay in place.
			if (row == -1)
				return;
			lastRow = -1;
			lastCol = -1;
			curCol = col;
			curRow = row;

			dlM.fireTableRowsUpdated(curRow, curRow);
		}

		@Override
		public void mouseExited(MouseEvent e) {
			DownloadTableModel dlM = (DownloadTableModel) this.table.getModel();
			// lastRow is -1 if the pointer never hovered a row; then no row is repainted.
			lastRow = curRow;
			lastCol = curCol;
			curCol = -1;
			if (lastRow > -1)
				dlM.fireTableRowsUpdated(lastRow, lastRow);
		}

		@Override
		public void mouseMoved(MouseEvent e) {
			int row, col;
			row = table.rowAtPoint(e.getPoint());
			col = table.columnAtPoint(e.getPoint());
			DownloadTableModel dlM = (DownloadTableModel) this.table.getModel();
			if (row == curRow && col == curCol)
				return;

			// Moving off the rows repaints the previous row and moves the current row to 0 while
			// curCol stays. For example, curRow 4 and curCol 2 with row -1 give lastRow 4 and
			// curRow 0, and rows 4 and 0 are repainted.
			if (row == -1) {
				lastRow = curRow > -1 ? curRow : 0;
				lastCol = curCol > -1 ? curCol : 0;
				curRow = 0;

				dlM.fireTableRowsUpdated(lastRow, lastRow);
				dlM.fireTableRowsUpdated(curRow, curRow);

				return;
			}

			lastRow = curRow > -1 ? curRow : 0;
			lastCol = curCol > -1 ? curCol : 0;
			// row is at least 0 at this point, so only col can still be -1 and mapped to 0.
			curRow = row > -1 ? row : 0;
			curCol = col > -1 ? col : 0;

			dlM.fireTableRowsUpdated(lastRow, lastRow);
			dlM.fireTableRowsUpdated(curRow, curRow);
		}

		@Override
		public void mousePressed(MouseEvent e) {
			DownloadTableModel dlM = (DownloadTableModel) this.table.getModel();
			int row, col;
			row = table.rowAtPoint(e.getPoint());
			col = table.columnAtPoint(e.getPoint());
			if (row == -1)
				return;

			// A press inside a row but outside every column is ignored as well.
			if (col == -1)
				return;
			pressedCol = col;
			pressedRow = row;
			dlM.fireTableRowsUpdated(pressedRow, pressedRow);

		}

		@Override
		public void mouseReleased(MouseEvent e) {
			int row, col;
			row = table.rowAtPoint(e.getPoint());
			col = table.columnAtPoint(e.getPoint());
			DownloadTableModel dlM = (DownloadTableModel) this.table.getModel();
			SearchTableModel searchM = (SearchTableModel) gdView.searchPanel().getTable().getModel();

			// The pressed state is cleared before acting, so the row no longer shows as pressed.
			// Only a release on the pressed cell acts.
			int pressed = pressedRow;
			boolean onPressed = row == pressedRow && col == pressedCol;
			pressedCol = -1;
			pressedRow = -1;
			if (pressed > -1)
				dlM.fireTableRowsUpdated(pressed, pressed);

			if (row == -1 || !onPressed)
				return;

			if (col == -1)
				return;
			// Column 0 interrupts that row's download and lowers the status bar's overall download
			// count. The row itself is not removed here, and any failure is logged.
			if (col == 0) {
				try {
					Element info = dlM.getElement(row);
					info.interruptDownload();
					gdView.statusBar().decOverallDownloads();

				} catch (Exception ex) {
					Log.error("Could not remove row from download table", ex);
				}
			}

		}

	}
}

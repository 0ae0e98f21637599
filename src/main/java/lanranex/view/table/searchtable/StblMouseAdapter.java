/*
 * Mouse listener for the search table that tracks the hovered cell, the previously hovered cell
 * and the pressed cell. It exposes them through getters and repaints the affected rows so the
 * renderer can draw highlights. A click acts only when press and release land on the same cell:
 * column 0 toggles a download, and column 1 plays a song in a SongModel or else expands or
 * collapses a group. Every action looks up the row's element through ElementManager's search-table
 * index, so that index must match the row positions.
 */
package lanranex.view.table.searchtable;

import lanranex.ElementManager;
import lanranex.misc.ContainerAction;
import lanranex.misc.NewElement;
import lanranex.player.Player;
import lanranex.threads.gdThreads;
import lanranex.threads.web.FetchMember2;
import lanranex.view.Log;
import lanranex.view.eventlistener.mouseAdapter;
import lanranex.view.table.TableRendererFactory;

import java.awt.event.MouseEvent;

import javax.swing.JTable;

/*
 * Implement Mouse listener for stable.
 */
public class StblMouseAdapter extends mouseAdapter{
	/**
	 * -1 in any of these pairs means no cell.
	 */
	private int lastCol = -1, lastRow = -1;
	private int curCol = -1, curRow = -1;
	private int pressedCol = -1, pressedRow = -1;
	private JTable stable;
	private SearchModel stblModel;
	
	/* getter functions */
	@Override
	public int lastCol() {return this.lastCol;}
	@Override
	public int lastRow() {return this.lastRow;}
	@Override
	public int curCol() {return this.curCol;}
	@Override
	public int curRow() {return this.curRow;}
	@Override
	public int pressedCol() {return this.pressedCol;}
	@Override
	public int pressedRow() {return this.pressedRow;}
	
	public StblMouseAdapter(JTable stable) {
		super();
		this.stable = stable;
		// Assumes the table already holds a SearchModel; any other model fails this cast.
		this.stblModel = (SearchModel) stable.getModel();
	}
	
	
	public void mouseEntered( MouseEvent e ){
		/* Track the cell under the cursor and repaint its row */
		int row = this.stable.rowAtPoint(e.getPoint());
		int col = this.stable.columnAtPoint(e.getPoint());
		// Entering clears the last cell so no stale row stays highlighted.
		lastCol = lastRow = -1;
		curCol = col;
		curRow = row;
		if(curRow > -1) this.stblModel.fireTableRowsUpdated(curRow, curRow);
	}
	
	public void mouseExited( MouseEvent e ) {
		// The current cell becomes the last one, and its row is repainted to drop the highlight.
		lastCol = curCol;
		lastRow = curRow;
		curCol = curRow = -1;
		if(lastRow > -1) this.stblModel.fireTableRowsUpdated(lastRow, lastRow);
	}
	
	public void mouseMoved(MouseEvent e) {
		int row = this.stable.rowAtPoint(e.getPoint());
		int col = this.stable.columnAtPoint(e.getPoint());
		/* check if respective row is already selected */
		if(row == curRow && col == curCol) return;
		// The cursor is outside any row: the row it left is repainted without highlight, and curCol
		// is kept.
		if(row == -1){
			lastRow = curRow;
			curRow = -1;
			if(lastRow > -1) this.stblModel.fireTableRowsUpdated(lastRow, lastRow);
			return;
		}
		// Row is at least 0 here, but curRow or col may be -1 and then fall back to 0. For
		// example, moving from outside onto row 3 sets lastRow to 0, so row 0 is repainted as
		// well.
		lastCol = curCol > -1 ? curCol : 0;
		lastRow = curRow > -1 ? curRow : 0;
		curCol = col > -1 ? col : 0;
		curRow = row > -1 ? row : 0;
		if(curRow > -1) this.stblModel.fireTableRowsUpdated(curRow, curRow);
		if(lastRow > -1) this.stblModel.fireTableRowsUpdated(lastRow, lastRow);
	}
	
	public void mousePressed(MouseEvent e){
		int row = this.stable.rowAtPoint(e.getPoint());
		int col = this.stable.columnAtPoint(e.getPoint());
		// A press outside any row is ignored and keeps any earlier press state.
		if( row == -1 ) return;
		pressedCol = col;
		pressedRow = row;
		this.stblModel.fireTableRowsUpdated( pressedRow, pressedRow );
	}
	
	public void mouseReleased(MouseEvent e){
		int row = this.stable.rowAtPoint(e.getPoint());
		int col = this.stable.columnAtPoint(e.getPoint());
		// Only a release on the pressed cell acts; a release elsewhere just ends the press.
		int pressed = pressedRow;
		boolean onPressed = row == pressedRow && col == pressedCol;
		// Press state is cleared before the checks so the pressed row is repainted unpressed even
		// when the release lands elsewhere.
		pressedCol = pressedRow = -1;
		if( pressed > -1 ) this.stblModel.fireTableRowsUpdated( pressed, pressed );
		if( row == -1 || !onPressed ) return;
		// Releases on other columns only end the press.
		if( col == 0 ){		
			add(row, col);
		} else if( col == 1){
			if( this.stblModel instanceof SongModel ) {
				play( row, col );
			} else {
				expand( row, col);
			}
		}	
	}
	
	/* On Add button is pressed. */
	private void add(int row, int col){
		/* check type of row */
		NewElement el = ElementManager.elementAtIndex(row, ElementManager.CONST_SEARCHTABLE);
		// Songs toggle directly: the add flag becomes 1 and the download starts, or it becomes 0
		// and the download stops.
		if(el.isSong()){
			if(!el.inDownloadManager()){
				this.stblModel.setValueAt(1, row, col);
				el.startDownload();
			} else {
				this.stblModel.setValueAt(0, row, col);
				el.stopDownload();
			}
		} else {
			// A group cell is marked busy first. If the children are not yet fetched, an ADD
			// action is queued on a running fetch, or else a new FetchMember2 is run on gdThreads.
			el.markBusy(col);
			if(!el.inDownloadManager()){
				if(el.childrenFetched()){
					this.stblModel.setValueAt(1, row, col);
					el.startDownload();
				} else {
					/* check if child element is being fetched */
					if(FetchMember2.isFetching(el)){
						FetchMember2.setAction(true, FetchMember2.ADD, el);
					} else {
						ContainerAction a = new ContainerAction(false, true);
						gdThreads.execute(new FetchMember2(el, a));
					}
				}
			} else {
				this.stblModel.setValueAt(0, row, col);
				el.stopDownload();
			}
		}
	}
	
	/* On play button in search table is pressed. */
	private void play(int row, int col){
		// The cell value must be an Integer for this cast; a busy cell returns early, so clicks
		// made while a play request is pending are ignored.
		int status = (int) this.stblModel.getValueAt(row, col);
		if(status == TableRendererFactory.CONST_STATUS_BUSY) return; /* cell is marked busy */
		NewElement el = ElementManager.elementAtIndex(row, ElementManager.CONST_SEARCHTABLE);
		el.markBusy(col);
		if(!el.isPlaying()){
			Player.play(el);
		} else {
			Player.stop();
		}
	}
	
	/* On Expand button is pressed. */
	private void expand(int row, int col){
		NewElement el = ElementManager.elementAtIndex(row, ElementManager.CONST_SEARCHTABLE);
		if(el.isSong()) return;
		// A status of 0 means collapsed and 1 means expanded, as set by GroupModel; any other
		// value, such as busy, does nothing.
		int status = (int) this.stblModel.getValueAt(row, col);
		if(status == 0){
			el.markBusy(col);
			if(el.childrenFetched()){
				try {
					el.expand();
				} catch (Exception e) {
					Log.error("Could not expand", e);
					// If expanding fails, the expand cell is set back to 0 so the user can try
					// again.
					el.setCell(col, 0);
				}
			} else {
				/* check if element is being fetched */
				if(FetchMember2.isFetching(el)){
					FetchMember2.setAction(true, FetchMember2.EXPAND, el);
				} else {
					ContainerAction a = new ContainerAction(true, false);
					gdThreads.execute(new FetchMember2(el, a));
				}
			}
		} else if (status == 1) {
			el.include();
		}
	}
}

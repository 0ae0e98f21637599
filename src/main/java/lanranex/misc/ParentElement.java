package lanranex.misc;

import lanranex.threads.web.Search;

import java.util.HashMap;

/**
 * A row of its own in the view.components search table: a song, or an artist, album or playlist
 * whose members can be expanded under it.
 */
public class ParentElement extends Element {
	private boolean expanded = false;

	public ParentElement(String id, Search.searchCategory category) {
		super(id, category, 0);
	}

	public int getRow() {
		return RowUpdater.searchModel().rowOfElement(this);
	}

	public HashMap[] getMember() {
		if (category == Search.searchCategory.Songs)
			return null;
		return RowUpdater.searchModel().getMember(id, category);
	}

	public void expand()	{ expanded = true; }
	public void include()	{ expanded = false; }

	public void colorize(int value) {
		updateColumn(value, 5);
	}

	public void updateColumn(int value, int column) {
		int row = getRow();
		if (row > -1)
			RowUpdater.searchModel().setValueAt(value, row, column, category);
	}
}

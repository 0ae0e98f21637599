package lanranex.view.components;

import lanranex.threads.web.Search;
import lanranex.view.table.CustomTableModel;

/**
 * CustomTableModel with the mode its renderers colour by (0 status colours) and the search
 * category it shows.
 */
public abstract class GDTableModel extends CustomTableModel {
	private int mode;
	protected Search.searchCategory searchCat = Search.searchCategory.NULL;

	public GDTableModel(int mode) {
		this.mode = mode;
	}

	public int getMode() {
		return mode;
	}

	public void updateModelHeader() {
	}

	public void setSearchCategory(Search.searchCategory cat) {
		searchCat = cat;
	}

	public Search.searchCategory getSearchCategory() {
		return searchCat;
	}
}

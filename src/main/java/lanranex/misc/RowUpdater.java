package lanranex.misc;

import lanranex.view.components.SearchTableModel;

/**
 * Hands the view.components search model to the elements whose rows it holds.
 */
public class RowUpdater {
	private static SearchTableModel model;

	public static synchronized void setSearchModel(SearchTableModel m) {
		model = m;
	}

	public static synchronized SearchTableModel searchModel() {
		return model;
	}

	public static class SearchTable {
		/**
		 * sets the status column of the parent's row back to its plain state
		 */
		public static void clearMarks(ParentElement pel) {
			if (pel != null)
				pel.updateColumn(0, 5);
		}
	}
}

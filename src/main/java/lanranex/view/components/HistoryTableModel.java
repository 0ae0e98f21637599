package lanranex.view.components;

/**
 * History table of the view.components stack; column 5 holds the row's HistoryEntry.
 */
public class HistoryTableModel extends GDTableModel {
	public HistoryTableModel(int mode) {
		super(mode);
	}

	public void removeRow(int row) {
		realData.removeRow(row);
	}

	@Override
	public void updateModelData() {
	}
}

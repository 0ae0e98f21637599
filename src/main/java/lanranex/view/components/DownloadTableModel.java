package lanranex.view.components;

import lanranex.misc.Element;

/**
 * Download table of the view.components stack; column 6 holds the row's Element.
 */
public class DownloadTableModel extends GDTableModel {
	public DownloadTableModel(int mode) {
		super(mode);
	}

	public Element getElement(int row) {
		return (Element) getValueAt(row, 6);
	}

	@Override
	public void updateModelData() {
	}
}

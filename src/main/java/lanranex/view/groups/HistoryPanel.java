/*
 * Builds the History tab the same way: init registers the default text and icon, creates a
 * HistoryModel with its JTable and listeners, and applyLayout puts the table in a scroll pane that
 * fills the panel.
 */
package lanranex.view.groups;

import lanranex.gdText;
import lanranex.view.gdGraphics;
import lanranex.view.gdPanel;
import lanranex.view.table.TableRendererFactory;
import lanranex.view.table.historytable.HistoryModel;
import lanranex.view.table.historytable.MouseAdapterHtbl;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * The History tab: every finished download, kept in the history file across restarts.
 */
public class HistoryPanel extends gdPanel {
	private JPanel panel;
	private JTable table;
	private HistoryModel model;

	@Override
	public void init() {
		gdText.addDefault("historyTab", "History");
		setIcon(gdGraphics.ImageIcon(gdGraphics.historytabIcon));
		panel = new JPanel();
		model = new HistoryModel();
		table = new JTable(model);
		// The same adapter is added for clicks and for mouse motion on the table.
		MouseAdapterHtbl mouse = new MouseAdapterHtbl(table);
		table.addMouseListener(mouse);
		table.addMouseMotionListener(mouse);
		new TableRendererFactory(1, table, TableRendererFactory.PLAY).render();
		translate();
		setInit(true);
		// attemptFlush runs last, after the model is built and setInit has marked the panel
		// initialised.
		model.attemptFlush();
	}

	@Override
	public void applyLayout() {
		panel.setLayout(new BorderLayout());
		panel.add(new JScrollPane(table), BorderLayout.CENTER);
	}

	public HistoryModel getModel() {
		return model;
	}

	@Override
	public void translate() {
		setTitle(gdText.get("historyTab"));
	}

	@Override
	public JPanel getMainComp() {
		return panel;
	}
}

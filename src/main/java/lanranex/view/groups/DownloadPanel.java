/*
 * Builds the Downloads tab: init registers the tab's default text and icon, creates a
 * DownloadModel and the JTable that shows it, and applyLayout puts the table in a scroll pane that
 * fills the panel; getModel exposes that model.
 */
package lanranex.view.groups;

import lanranex.gdText;
import lanranex.view.gdGraphics;
import lanranex.view.gdPanel;
import lanranex.view.table.TableRendererFactory;
import lanranex.view.table.downloadtable.DownloadModel;
import lanranex.view.table.downloadtable.MouseAdapterDtbl;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * The Downloads tab: every queued, running and finished download with its status and progress.
 */
public class DownloadPanel extends gdPanel {
	private JPanel panel;
	private JTable table;
	private DownloadModel model;

	@Override
	public void init() {
		gdText.addDefault("downloadTab", "Downloads");
		setIcon(gdGraphics.ImageIcon(gdGraphics.downloadtabIcon));
		panel = new JPanel();
		model = new DownloadModel();
		table = new JTable(model);
		// One adapter serves as both the mouse and the mouse-motion listener, so clicks and
		// hovering on the table reach the same object.
		MouseAdapterDtbl mouse = new MouseAdapterDtbl(table);
		table.addMouseListener(mouse);
		table.addMouseMotionListener(mouse);
		new TableRendererFactory(1, table, TableRendererFactory.EXPAND).render();
		// The tab text is registered by addDefault above, before translate reads it for the title.
		translate();
		setInit(true);
	}

	@Override
	public void applyLayout() {
		panel.setLayout(new BorderLayout());
		panel.add(new JScrollPane(table), BorderLayout.CENTER);
	}

	public DownloadModel getModel() {
		return model;
	}

	@Override
	public void translate() {
		setTitle(gdText.get("downloadTab"));
	}

	@Override
	public JPanel getMainComp() {
		return panel;
	}
}

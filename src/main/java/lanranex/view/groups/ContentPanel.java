/*
 * Builds the window's middle area: init makes the empty JPanel, setChildren hands in the tab pane
 * and the status panel, and applyLayout places them.
 */
package lanranex.view.groups;

import lanranex.view.gdGroup;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The middle of the window: the status panel above the tabs.
 */
public class ContentPanel extends gdGroup {
	private JPanel panel;
	private TabbedPane tabs;
	private StatusPanel statusPanel;

	@Override
	public void init() {
		panel = new JPanel();
		setInit(true);
	}

	public void setChildren(TabbedPane tabs, StatusPanel statusPanel) {
		this.tabs = tabs;
		this.statusPanel = statusPanel;
	}

	/**
	 * Needs setChildren first, since both children are read here; the status panel takes the top
	 * edge and the tabs fill the rest.
	 */
	@Override
	public void applyLayout() {
		panel.setLayout(new BorderLayout());
		panel.add(statusPanel.getMainComp(), BorderLayout.NORTH);
		panel.add(tabs.getMainComp(), BorderLayout.CENTER);
	}

	@Override
	public void translate() {
	}

	@Override
	public JPanel getMainComp() {
		return panel;
	}
}

/*
 * Shows three indicators at the right of a panel: busy and search carry only an icon and a
 * tooltip, while online carries both an icon and a text. init registers the default texts, builds
 * the labels and sets the online state from Grooveshark.online(). applyLayout then adds the labels
 * in that order. setOnline stores the flag that isOnline reports and that translate reads to pick
 * the online or offline text, so the icon and the text always change together.
 */
package lanranex.view.groups;

import lanranex.gdText;
import lanranex.threads.web.Grooveshark;
import lanranex.view.gdGraphics;
import lanranex.view.gdGroup;
import lanranex.view.gdProperties;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The busy, search and online indicators.
 */
public class StatusPanel extends gdGroup {
	private JPanel panel;
	private JLabel busy, search, online;
	private boolean isOnline;

	@Override
	public void init() {
		gdText.addDefault("statusBusy", "busy");
		gdText.addDefault("statusSearch", "searching");
		gdText.addDefault("statusOnline", "online");
		gdText.addDefault("statusOffline", "offline");
		panel = new JPanel();
		busy = new JLabel(gdGraphics.ImageIcon(gdGraphics.busyInactiveIcon));
		search = new JLabel(gdGraphics.ImageIcon(gdGraphics.searchInactiveIcon));
		online = new JLabel();
		// setOnline also calls translate, which sets all three tooltips and texts, so this call
		// must come after all the labels are built.
		setOnline(Grooveshark.online());
		setInit(true);
	}

	@Override
	public void applyLayout() {
		panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		panel.setMinimumSize(gdProperties.statuspanelMin);
		panel.setMaximumSize(gdProperties.statuspanelMax);
		panel.setPreferredSize(gdProperties.statuspanelPref);
		panel.add(busy);
		panel.add(search);
		panel.add(online);
	}

	/**
	 * Only the icon changes; the tooltip stays the same in both states.
	 */
	public void setSearching(boolean active) {
		search.setIcon(gdGraphics.ImageIcon(active ? gdGraphics.searchActiveIcon : gdGraphics.searchInactiveIcon));
	}

	public void setOnline(boolean active) {
		isOnline = active;
		online.setIcon(gdGraphics.ImageIcon(active ? gdGraphics.onlineActiveIcon : gdGraphics.onlineInactiveIcon));
		translate();
	}

	public boolean isOnline() {
		return isOnline;
	}

	@Override
	public void translate() {
		busy.setToolTipText(gdText.get("statusBusy"));
		search.setToolTipText(gdText.get("statusSearch"));
		online.setText(gdText.get(isOnline ? "statusOnline" : "statusOffline"));
	}

	@Override
	public JPanel getMainComp() {
		return panel;
	}
}

/*
 * Wraps a JTabbedPane that callers fill through addTab once init has created it. It has no layout
 * or text of its own, so applyLayout and translate do nothing.
 */
package lanranex.view.groups;

import lanranex.view.gdGroup;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTabbedPane;

/**
 * The tabs of the window: Search, Downloads, History, Settings and Log.
 */
public class TabbedPane extends gdGroup {
	private JTabbedPane tabs;

	@Override
	public void init() {
		tabs = new JTabbedPane();
		setInit(true);
	}

	public void addTab(String title, Icon icon, Component comp) {
		tabs.addTab(title, icon, comp);
	}

	@Override
	public void applyLayout() {
	}

	@Override
	public void translate() {
	}

	@Override
	public JTabbedPane getMainComp() {
		return tabs;
	}
}

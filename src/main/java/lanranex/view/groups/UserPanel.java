package lanranex.view.groups;

import lanranex.view.gdPanel;

import javax.swing.JPanel;

/**
 * The sign-in panel. Sign-in is not offered: gdView builds it but adds no tab for it.
 */
public class UserPanel extends gdPanel {
	private JPanel panel;

	@Override
	public void init() {
		panel = new JPanel();
		setInit(true);
	}

	@Override
	public void applyLayout() {
	}

	@Override
	public void translate() {
	}

	@Override
	public JPanel getMainComp() {
		return panel;
	}
}

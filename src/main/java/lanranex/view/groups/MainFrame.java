package lanranex.view.groups;

import lanranex.gdSettings;
import lanranex.gdText;
import lanranex.update.gdUpdate;
import lanranex.view.gdGraphics;
import lanranex.view.gdGroup;
import lanranex.view.gdProperties;

import java.awt.BorderLayout;

import javax.swing.JFrame;

/**
 * The main window: the ad place on top, the content in the middle, the status bar below.
 */
public class MainFrame extends gdGroup {
	private JFrame frame;
	private ContentPanel content;
	private StatusBar statusBar;
	private AdPanel adPanel;

	@Override
	public void init() {
		// the groups are built with the chosen language's texts, which come with the settings
		gdSettings.ready();
		gdText.addDefault("title", "LanraNex v" + gdUpdate.VERSION);
		frame = new JFrame();
		frame.setIconImage(gdGraphics.image(gdGraphics.appIcon));
		frame.setMinimumSize(gdProperties.minAppSize);
		frame.setMaximumSize(gdProperties.maxAppSize);
		frame.setPreferredSize(gdProperties.prefAppSize);
		translate();
		setInit(true);
	}

	public void setChildren(ContentPanel content, StatusBar statusBar, AdPanel adPanel) {
		this.content = content;
		this.statusBar = statusBar;
		this.adPanel = adPanel;
	}

	@Override
	public void applyLayout() {
		frame.setLayout(new BorderLayout());
		frame.add(adPanel.getMainComp(), BorderLayout.NORTH);
		frame.add(content.getMainComp(), BorderLayout.CENTER);
		frame.add(statusBar.getMainComp(), BorderLayout.SOUTH);
	}

	public void display() {
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}

	@Override
	public void translate() {
		frame.setTitle(gdText.get("title"));
	}

	@Override
	public JFrame getMainComp() {
		return frame;
	}
}

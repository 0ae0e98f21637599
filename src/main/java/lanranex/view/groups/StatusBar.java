/*
 * Shows one label, "Downloads: " followed by a running count, in a left-aligned panel whose sizes
 * come from gdProperties. init builds the label and gives it its first text before applyLayout
 * adds it to the panel. incOverallDownloads and decOverallDownloads change the counter and rewrite
 * the text through translate, which takes the prefix from gdText, so a loaded language can replace
 * it.
 */
package lanranex.view.groups;

import lanranex.gdText;
import lanranex.view.gdGroup;
import lanranex.view.gdProperties;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The bar at the bottom of the window: the number of downloads that are queued or run.
 */
public class StatusBar extends gdGroup {
	private JPanel panel;
	private JLabel downloads;
	private int overallDownloads = 0;

	@Override
	public void init() {
		gdText.addDefault("statusDownloads", "Downloads: ");
		panel = new JPanel();
		downloads = new JLabel();
		translate();
		setInit(true);
	}

	@Override
	public void applyLayout() {
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.setMinimumSize(gdProperties.minStatusbarSize);
		panel.setMaximumSize(gdProperties.maxStatusbarSize);
		panel.setPreferredSize(gdProperties.prefStatusbarSize);
		panel.add(downloads);
	}

	public void incOverallDownloads() {
		overallDownloads++;
		translate();
	}

	/**
	 * The counter has no lower bound, so a decrement without a matching increment shows a negative
	 * number.
	 */
	public void decOverallDownloads() {
		overallDownloads--;
		translate();
	}

	@Override
	public void translate() {
		downloads.setText(gdText.get("statusDownloads") + overallDownloads);
	}

	@Override
	public JPanel getMainComp() {
		return panel;
	}
}

package lanranex.view.groups;

import lanranex.gdSettings;
import lanranex.gdText;
import lanranex.gdTools;
import lanranex.view.eventlistener.SettingsPanel.SettingsChangeListener;
import lanranex.view.eventlistener.SettingsPanel.SettingsDocumentListener;
import lanranex.view.eventlistener.SettingsPanel.SettingsListener;
import lanranex.view.gdGraphics;
import lanranex.view.gdPanel;
import lanranex.view.gdProperties;

import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * The Settings tab: the download settings, the custom save format with its preview, and the misc
 * settings. Every change is saved through eventlistener.SettingsPanel's listeners.
 */
public class SettingsPanel extends gdPanel {
	private JPanel panel, downloadSection, formatSection, miscSection;
	private JLabel dlsavepathLabel, dlcountLabel, previewLabel, preview;
	private JTextField dlsavepathTextField, customSaveformatTextField;
	private JButton selectPath, help, deleteLast;
	private JSpinner dlcountSpinner;
	/* the token buttons and the gdText keys of their texts */
	private JButton[] tokens;
	private static final String[] TOKENS = { "tokenTitle", "tokenArtist", "tokenAlbum", "tokenYear", "tokenTrackNr",
			"tokenSeparator", "tokenSpace", "tokenMinus", "tokenUnderscore" };
	private static final String[] TOKEN_TEXTS = { "Title", "Artist", "Album", "Year", "Track nr", "Sub folder",
			"Space", "-", "_" };

	@Override
	public void init() {
		gdText.addDefault("settingsTab", "Settings");
		gdText.addDefault("settingsDownload", "Download settings");
		gdText.addDefault("settingsFormat", "Custom save format");
		gdText.addDefault("settingsMisc", "Misc");
		gdText.addDefault("settingsDlpath", "Download folder");
		gdText.addDefault("settingsDlcount", "Parallel downloads");
		gdText.addDefault("settingsPreview", "Preview: ");
		gdText.addDefault("settingsDeleteLast", "Delete last");
		for (int i = 0; i < TOKENS.length; i++)
			gdText.addDefault(TOKENS[i], TOKEN_TEXTS[i]);
		setIcon(gdGraphics.ImageIcon(gdGraphics.settingstabIcon));
		panel = new JPanel();
		downloadSection = new JPanel();
		formatSection = new JPanel();
		miscSection = new JPanel();
		dlsavepathLabel = new JLabel();
		dlcountLabel = new JLabel();
		previewLabel = new JLabel();
		preview = new JLabel();
		dlsavepathTextField = new JTextField(gdSettings.getDlPath());
		customSaveformatTextField = new JTextField(gdSettings.getPathPattern());
		selectPath = new JButton(gdGraphics.ImageIcon(gdGraphics.folderGoIcon));
		help = new JButton(gdGraphics.ImageIcon(gdGraphics.helpIcon));
		deleteLast = new JButton();
		dlcountSpinner = new JSpinner(new SpinnerNumberModel(gdSettings.getDlCount(), 1, 20, 1));
		tokens = new JButton[TOKENS.length];
		for (int i = 0; i < tokens.length; i++)
			tokens[i] = new JButton();
		updatePreview();
		translate();
		setInit(true);
	}

	@Override
	public void applyLayout() {
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		dlsavepathTextField.setMinimumSize(gdProperties.minDlsavepathTextFieldSize);
		dlsavepathTextField.setMaximumSize(gdProperties.maxDlsavepathTextFieldSize);
		dlsavepathTextField.setPreferredSize(gdProperties.prefDlsavepathTextFieldSize);
		dlcountSpinner.setMinimumSize(gdProperties.minParalleldlSpinnerSize);
		dlcountSpinner.setMaximumSize(gdProperties.maxParalleldlSpinnerSize);
		dlcountSpinner.setPreferredSize(gdProperties.prefParalleldlSpinnerSize);
		section(downloadSection, gdProperties.minDownloadSettingsSectionSize, gdProperties.maxDownloadSettingsSectionSize,
				gdProperties.prefDownloadSettingsSectionSize);
		downloadSection.add(row(dlsavepathLabel, dlsavepathTextField, selectPath, help));
		downloadSection.add(row(dlcountLabel, dlcountSpinner));
		section(formatSection, gdProperties.minCustomSaveformatSectionSize, gdProperties.maxCustomSaveformatSectionSize,
				gdProperties.prefCustomSaveformatSectionSize);
		formatSection.add(row(customSaveformatTextField, deleteLast));
		formatSection.add(row(tokens));
		formatSection.add(row(previewLabel, preview));
		section(miscSection, gdProperties.minMiscSectionSize, gdProperties.maxMiscSectionSize,
				gdProperties.prefMiscSectionSize);
		panel.add(downloadSection);
		panel.add(formatSection);
		panel.add(miscSection);
	}

	private void section(JPanel section, java.awt.Dimension min, java.awt.Dimension max, java.awt.Dimension pref) {
		section.setLayout(new BoxLayout(section, BoxLayout.Y_AXIS));
		section.setMinimumSize(min);
		section.setMaximumSize(max);
		section.setPreferredSize(pref);
	}

	private JPanel row(java.awt.Component... comps) {
		JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
		for (java.awt.Component c : comps)
			row.add(c);
		return row;
	}

	public void applyListeners() {
		selectPath.addMouseListener(lanranex.view.eventlistener.SettingsPanel.getSelectPathMouseAdapter());
		help.addMouseListener(lanranex.view.eventlistener.SettingsPanel.getHelpMouseAdapter());
		deleteLast.addMouseListener(lanranex.view.eventlistener.SettingsPanel.getDeleteLastMouseAdapter());
		MouseAdapter[] adapters = { lanranex.view.eventlistener.SettingsPanel.getTitleMouseAdapter(),
				lanranex.view.eventlistener.SettingsPanel.getArtistMouseAdapter(),
				lanranex.view.eventlistener.SettingsPanel.getAlbumMouseAdapter(),
				lanranex.view.eventlistener.SettingsPanel.getYearMouseAdapter(),
				lanranex.view.eventlistener.SettingsPanel.getTrackNrMouseAdapter(),
				lanranex.view.eventlistener.SettingsPanel.getSlashMouseAdapter(),
				lanranex.view.eventlistener.SettingsPanel.getSpaceMouseAdapter(),
				lanranex.view.eventlistener.SettingsPanel.getMinusMouseAdapter(),
				lanranex.view.eventlistener.SettingsPanel.getUnderscoreMouseAdapter() };
		for (int i = 0; i < tokens.length; i++)
			tokens[i].addMouseListener(adapters[i]);
		dlsavepathTextField.getDocument().addDocumentListener(new SettingsDocumentListener(SettingsListener.DLPATH));
		customSaveformatTextField.getDocument().addDocumentListener(new SettingsDocumentListener(SettingsListener.PATTERN));
		dlcountSpinner.addChangeListener(new SettingsChangeListener(SettingsListener.DLCOUNT));
	}

	public JTextField getDlsavepathTextField() {
		return dlsavepathTextField;
	}

	public JTextField getCustomSaveformatTextField() {
		return customSaveformatTextField;
	}

	public JSpinner getDlcountSpinner() {
		return dlcountSpinner;
	}

	/**
	 * shows the path that the save pattern gives for a sample song
	 */
	public void updatePreview() {
		HashMap<String,Object> sample = new HashMap<String,Object>();
		sample.put("SongName", "Song");
		sample.put("ArtistName", "Artist");
		sample.put("AlbumName", "Album");
		sample.put("Year", "2012");
		sample.put("TrackNum", "1");
		preview.setText(gdTools.createDownloadPath(sample));
	}

	@Override
	public void translate() {
		setTitle(gdText.get("settingsTab"));
		downloadSection.setBorder(BorderFactory.createTitledBorder(gdText.get("settingsDownload")));
		formatSection.setBorder(BorderFactory.createTitledBorder(gdText.get("settingsFormat")));
		miscSection.setBorder(BorderFactory.createTitledBorder(gdText.get("settingsMisc")));
		dlsavepathLabel.setText(gdText.get("settingsDlpath"));
		dlcountLabel.setText(gdText.get("settingsDlcount"));
		previewLabel.setText(gdText.get("settingsPreview"));
		deleteLast.setText(gdText.get("settingsDeleteLast"));
		for (int i = 0; i < tokens.length; i++)
			tokens[i].setText(gdText.get(TOKENS[i]));
	}

	@Override
	public JPanel getMainComp() {
		return panel;
	}
}

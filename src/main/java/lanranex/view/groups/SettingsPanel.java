/*
 * Builds the Settings tab in three titled sections: download folder and parallel download count,
 * the custom save format with its token buttons and preview, and the language and log level
 * choosers. init creates the controls from the current settings and fills the language chooser
 * from the local list at once and from the language server on a background thread; applyLayout
 * arranges them in rows; applyListeners wires every control to a settings listener. A chosen
 * language is loaded off the event thread, then every group redoes its texts on the event thread.
 */
package lanranex.view.groups;

import lanranex.gdLang;
import lanranex.gdSettings;
import lanranex.gdText;
import lanranex.gdTools;
import lanranex.threads.gdThreads;
import lanranex.view.Log;
import lanranex.view.eventlistener.SettingsPanel.SettingsChangeListener;
import lanranex.view.eventlistener.SettingsPanel.SettingsDocumentListener;
import lanranex.view.eventlistener.SettingsPanel.SettingsListener;
import lanranex.view.gdGraphics;
import lanranex.view.gdGroup;
import lanranex.view.gdPanel;
import lanranex.view.gdProperties;
import lanranex.view.gdView;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

/**
 * The Settings tab: the download settings, the custom save format with its preview, and the misc
 * settings. Every change is saved through eventlistener.SettingsPanel's listeners.
 */
public class SettingsPanel extends gdPanel {
	private JPanel panel, downloadSection, formatSection, miscSection;
	private JLabel dlsavepathLabel, dlcountLabel, previewLabel, preview, languageLabel, logLevelLabel;
	private JTextField dlsavepathTextField, customSaveformatTextField;
	private JButton selectPath, help, deleteLast;
	private JSpinner dlcountSpinner;
	private JComboBox<String> language;
	private JComboBox<Integer> logLevel;
	/* the token buttons and the gdText keys of their texts */
	private JButton[] tokens;
	/**
	 * TOKENS, TOKEN_TEXTS, the tokens buttons and the adapters in applyListeners are matched by
	 * index, so an added token needs an entry in all four at the same place.
	 */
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
		gdText.addDefault("settingsLanguage", "Language");
		gdText.addDefault("settingsLogLevel", "Log level (1 info, 2 and errors, 3 and debug)");
		// Registers each token's default text: index 0 pairs tokenTitle with Title, index 5 pairs
		// tokenSeparator with Sub folder.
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
		// The spinner allows 1 to 20 in steps of 1; SpinnerNumberModel throws
		// IllegalArgumentException when the stored count lies outside that range.
		dlcountSpinner = new JSpinner(new SpinnerNumberModel(gdSettings.getDlCount(), 1, 20, 1));
		languageLabel = new JLabel();
		logLevelLabel = new JLabel();
		language = new JComboBox<String>();
		// The default language from the settings' defaults comes first, then any local language
		// not yet listed, and then the current language is selected.
		language.addItem(gdSettings.getDefaults().getProperty("lang"));
		addLanguages(gdLang.readLocal().getLangs());
		language.setSelectedItem(gdSettings.getLang());
		// The language server is read on a background thread so init does not wait on it; its
		// languages are added on the event thread, and on failure the error is logged and the
		// chooser keeps the local list.
		gdThreads.execute(new Runnable() {
			public void run() {
				try {
					final ArrayList<String> online = gdLang.readOnline().getLangs();
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							addLanguages(online);
						}
					});
				} catch (Exception e) {
					Log.error("Could not read the languages of the language server", e);
				}
			}
		});
		// The choices are the levels 1 to 3 that LogPanel compares message modes against.
		logLevel = new JComboBox<Integer>(new Integer[] { 1, 2, 3 });
		logLevel.setSelectedItem(gdSettings.getLogLevel());
		tokens = new JButton[TOKENS.length];
		for (int i = 0; i < tokens.length; i++)
			tokens[i] = new JButton();
		// Filled once here so the preview is not empty at first display.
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
		// Each row is a left-aligned FlowLayout panel, so the label, field and two buttons sit
		// side by side.
		downloadSection.add(row(dlsavepathLabel, dlsavepathTextField, selectPath, help));
		downloadSection.add(row(dlcountLabel, dlcountSpinner));
		section(formatSection, gdProperties.minCustomSaveformatSectionSize, gdProperties.maxCustomSaveformatSectionSize,
				gdProperties.prefCustomSaveformatSectionSize);
		formatSection.add(row(customSaveformatTextField, deleteLast));
		// The button array is passed straight as the varargs, putting all nine tokens in one row.
		formatSection.add(row(tokens));
		formatSection.add(row(previewLabel, preview));
		section(miscSection, gdProperties.minMiscSectionSize, gdProperties.maxMiscSectionSize,
				gdProperties.prefMiscSectionSize);
		language.setMinimumSize(gdProperties.minLanguageComboBoxSize);
		language.setMaximumSize(gdProperties.maxLanguageComboBoxSize);
		language.setPreferredSize(gdProperties.prefLanguageComboBoxSize);
		logLevel.setMinimumSize(gdProperties.minLoggingComboBoxSize);
		logLevel.setMaximumSize(gdProperties.maxLoggingComboBoxSize);
		logLevel.setPreferredSize(gdProperties.prefLoggingComboBoxSize);
		miscSection.add(row(languageLabel, language));
		miscSection.add(row(logLevelLabel, logLevel));
		panel.add(downloadSection);
		panel.add(formatSection);
		panel.add(miscSection);
	}

	/**
	 * Each section stacks its rows vertically within the given minimum, maximum and preferred
	 * sizes.
	 */
	private void section(JPanel section, Dimension min, Dimension max, Dimension pref) {
		section.setLayout(new BoxLayout(section, BoxLayout.Y_AXIS));
		section.setMinimumSize(min);
		section.setMaximumSize(max);
		section.setPreferredSize(pref);
	}

	private JPanel row(Component... comps) {
		JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
		for (Component c : comps)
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
		// Button i gets adapter i, so the adapters must stay in the order of TOKENS.
		for (int i = 0; i < tokens.length; i++)
			tokens[i].addMouseListener(adapters[i]);
		// The two text fields report through their documents, so every edit, typed or set by code,
		// reaches the listener; the spinner reports each value change.
		dlsavepathTextField.getDocument().addDocumentListener(new SettingsDocumentListener(SettingsListener.DLPATH));
		customSaveformatTextField.getDocument().addDocumentListener(new SettingsDocumentListener(SettingsListener.PATTERN));
		dlcountSpinner.addChangeListener(new SettingsChangeListener(SettingsListener.DLCOUNT));
		language.addActionListener(new MiscListener("lang"));
		logLevel.addActionListener(new MiscListener("loglevel"));
	}

	/* adds the languages the chooser doesn't list yet */
	private void addLanguages(ArrayList<String> langs) {
		// getIndexOf comes from DefaultComboBoxModel, the model a JComboBox made with no arguments
		// has; a listed language is skipped, so local en, de and online de, fr add only fr.
		for (String l : langs)
			if (((DefaultComboBoxModel<String>) language.getModel()).getIndexOf(l) < 0)
				language.addItem(l);
	}

	/**
	 * Keeps the chosen language or log level in the settings. A language is loaded into gdText,
	 * downloaded into the lang folder first when only the language server has it, and every group
	 * shows its texts again.
	 */
	private class MiscListener extends SettingsListener implements ActionListener {
		private String key;

		public MiscListener(String key) {
			super(-1);
			this.key = key;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// The selected item's string form is stored, so a log level of 2 is saved as "2".
			final String value = ((JComboBox<?>) e.getSource()).getSelectedItem().toString();
			gdSettings.setProperty(value, key, this);
			updateSettings();
			// Only a language change loads texts, and that runs on a gdThreads thread since it can
			// read files and download.
			if (key.equals("lang"))
				gdThreads.execute(new Runnable() {
					public void run() {
						language(value);
					}
				});
		}
	}

	private static void language(String lang) {
		try {
			File f = new File(gdLang.langsLocal.langPath(lang));
			// A language missing locally is downloaded when the language server's list has it;
			// f.isFile is asked again afterwards, so a downloaded file is loaded below.
			if (!f.isFile() && gdLang.langsOnline() != null && gdLang.langsOnline().hasLang(lang))
				gdLang.downloadLang(gdLang.langsOnline().getLang(lang));
			// With no file, the default language clears gdText and is made active while any other
			// language returns; with a file, a failed load returns and a good one is made active.
			// Returning leaves the active language as it was and redraws no group.
			if (!f.isFile() && lang.equals(gdSettings.getDefaults().getProperty("lang")))
				gdText.clear();
			else if (!f.isFile() || !gdText.load(f))
				return;
			gdText.active(lang);
		} catch (Exception e) {
			Log.error("Could not load the language " + lang, e);
			return;
		}
		// The groups are Swing components, so their texts are redone on the event thread rather
		// than on the worker thread that ran this method.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				gdGroup[] groups = { gdView.MainFrame(), gdView.mainMenu(), gdView.statusBar(), gdView.statusPanel(),
						gdView.searchPanel(), gdView.downloadPanel(), gdView.historyPanel(), gdView.settingsPanel(),
						gdView.logPanel() };
				for (gdGroup g : groups) {
					g.translate();
					// A group whose main component sits in a JTabbedPane also has its tab title
					// set from getTitle, so the cast takes every tabbed group to be a gdPanel; the
					// JFrame of MainFrame has no such ancestor.
					JTabbedPane tabs = (JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, g.getMainComp());
					if (tabs != null)
						tabs.setTitleAt(tabs.indexOfComponent(g.getMainComp()), ((gdPanel) g).getTitle());
				}
			}
		});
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
		// The titled borders are built anew on each call, so the section titles follow the chosen
		// language.
		downloadSection.setBorder(BorderFactory.createTitledBorder(gdText.get("settingsDownload")));
		formatSection.setBorder(BorderFactory.createTitledBorder(gdText.get("settingsFormat")));
		miscSection.setBorder(BorderFactory.createTitledBorder(gdText.get("settingsMisc")));
		dlsavepathLabel.setText(gdText.get("settingsDlpath"));
		dlcountLabel.setText(gdText.get("settingsDlcount"));
		previewLabel.setText(gdText.get("settingsPreview"));
		deleteLast.setText(gdText.get("settingsDeleteLast"));
		languageLabel.setText(gdText.get("settingsLanguage"));
		logLevelLabel.setText(gdText.get("settingsLogLevel"));
		for (int i = 0; i < tokens.length; i++)
			tokens[i].setText(gdText.get(TOKENS[i]));
	}

	@Override
	public JPanel getMainComp() {
		return panel;
	}
}

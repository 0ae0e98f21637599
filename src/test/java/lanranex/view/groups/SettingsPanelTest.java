/*
 * Exercises the settings panel of a program started with "--debug". The tests build the save-path
 * pattern from token buttons, switch the texts to a downloaded language and back, and lower the
 * log level. Name sorting runs them in their a, b, c prefix order, and they all share one running
 * program. A later test therefore starts from the state the earlier ones left.
 */
package lanranex.view.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import lanranex.TestSupport;
import lanranex.gdLang;
import lanranex.gdSettings;
import lanranex.gdText;
import lanranex.threads.file.SettingsFileManager;
import lanranex.view.Log;
import lanranex.view.gdView;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SettingsPanelTest {
	private static JPanel settings;

	@BeforeClass
	public static void start() throws Exception {
		TestSupport.clean();
		TestSupport.standIn();
		TestSupport.start("--debug");
		settings = gdView.settingsPanel().getMainComp();
	}

	@Test
	public void a_tokenButtonsBuildThePatternItsPreviewAndItIsKept() throws Exception {
		// Three "Delete last" presses come before the five tokens, and the expected text assumes
		// they empty the field.
		for (String button : new String[] { "Delete last", "Delete last", "Delete last", "Album", "Sub folder", "Track nr",
				"-", "Title" })
			TestSupport.press(TestSupport.onEdt(() -> TestSupport.find(settings, JButton.class, button)));
		// "Sub folder" inserts File.separator, so the expected text depends on the system, for
		// example "< / >" on Linux and "< \ >" on Windows.
		String pattern = "< Album >< " + File.separator + " >< TrackNr >< - >< Title >";
		assertEquals(pattern, TestSupport.onEdt(() -> gdView.settingsPanel().getCustomSaveformatTextField().getText()));
		// The preview is expected to be a file path under getDlPath(): "Album", a separator, then
		// "1-Song.mp3".
		assertNotNull(TestSupport.onEdt(() -> TestSupport.find(settings, JLabel.class,
				gdSettings.getDlPath() + "Album" + File.separator + "1-Song.mp3")));
		// The file is written asynchronously, so the test polls gd.settings under homePath until
		// its PATTERN property matches.
		TestSupport.waitFor(() -> {
			Properties p = new Properties();
			p.load(Files.newInputStream(new File(gdSettings.homePath() + "gd.settings").toPath()));
			return pattern.equals(p.getProperty(gdSettings.PATTERN));
		}, "the pattern in the settings file");
		// Reading the file back with SettingsFileManager.READ shows that the value survives a
		// reload, not only that it was written.
		new SettingsFileManager(SettingsFileManager.READ).run();
		assertEquals(pattern, gdSettings.getPathPattern());
	}

	@Test
	public void b_onlineLanguageIsDownloadedAndChangesTheTexts() throws Exception {
		assertNotNull(gdLang.langsLocal());
		// The selector is taken as the second component of the panel that holds the "Language"
		// label.
		JComboBox<?> language = TestSupport.onEdt(() -> (JComboBox<?>) TestSupport.find(settings, JLabel.class, "Language")
				.getParent().getComponent(1));
		// "de" appears in the model only once the online language list has arrived.
		TestSupport.waitFor(() -> ((DefaultComboBoxModel<?>) language.getModel()).getIndexOf("de") > -1, "the online languages");
		TestSupport.onEdt(() -> {
			language.setSelectedItem("de");
			return null;
		});
		// "Suchen" on the search button shows that the texts changed; the file and setting are
		// checked only after that.
		TestSupport.waitFor(() -> TestSupport.find(gdView.searchPanel().getMainComp(), JButton.class, "Suchen") != null,
				"the German search button");
		assertTrue(new File(gdSettings.homePath() + "lang/de").isFile());
		assertEquals("de", gdSettings.getLang());
		TestSupport.onEdt(() -> {
			language.setSelectedItem("en");
			return null;
		});
		JTabbedPane tabs = TestSupport.find(gdView.MainFrame().getMainComp(), JTabbedPane.class);
		// Switching back to "en" is confirmed through the Search tab title, which restores English
		// texts for the test that follows.
		TestSupport.waitFor(() -> tabs.getTitleAt(tabs.indexOfComponent(gdView.searchPanel().getMainComp())).equals("Search"),
				"the Search tab's title back");
	}

	@Test
	public void c_lowerLogLevelHidesDebugMessages() throws Exception {
		// The label is looked up through gdText, so the lookup matches whichever language is set.
		JComboBox<?> level = TestSupport.onEdt(() -> (JComboBox<?>) TestSupport.find(settings, JLabel.class,
				gdText.get("settingsLogLevel")).getParent().getComponent(1));
		TestSupport.onEdt(() -> {
			// The item is the Integer 2, and the test expects that level to show info lines but
			// not debug lines.
			level.setSelectedItem(2);
			return null;
		});
		Log.debug("a debug line");
		Log.info("an info line");
		// The debug line is logged first, so waiting for the later info line gives it time to
		// reach the pane before the check that it is absent.
		TestSupport.waitFor(() -> gdView.logPanel().getLogPane().getText().contains("an info line"), "the info line");
		assertFalse(gdView.logPanel().getLogPane().getText().contains("a debug line"));
	}
}

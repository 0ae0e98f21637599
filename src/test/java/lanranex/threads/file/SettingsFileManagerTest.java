/*
 * Checks that after clean a READ gives the default download count of 5, and that a count of 2
 * written with WRITE comes back on the next READ. run is called directly, so each step finishes
 * before the next one starts.
 */
package lanranex.threads.file;

import static org.junit.Assert.assertEquals;

import lanranex.TestSupport;
import lanranex.gdSettings;

import java.util.Properties;

import org.junit.Test;

public class SettingsFileManagerTest {
	@Test
	public void writtenSettingIsReadAtNextStart() throws Exception {
		TestSupport.clean();
		new SettingsFileManager(SettingsFileManager.READ).run();
		assertEquals("5", String.valueOf(gdSettings.getDlCount()));
		Properties p = new Properties();
		p.putAll(gdSettings.getSettings());
		p.setProperty(gdSettings.DLCOUNT, "2");
		new SettingsFileManager(SettingsFileManager.WRITE, p).run();
		new SettingsFileManager(SettingsFileManager.READ).run();
		assertEquals(2, gdSettings.getDlCount());
	}
}

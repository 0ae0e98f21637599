package lanranex.threads.file;

import lanranex.gdLang;
import lanranex.gdSettings;
import lanranex.gdText;
import lanranex.view.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * Mode 0 loads the settings file from the home path into gdSettings at start, with the texts of
 * the chosen language; readers of the settings wait from this task's creation until it is done.
 * Mode 3 writes the given settings back.
 */
public class SettingsFileManager implements Runnable {
	public static final int READ = 0;
	public static final int WRITE = 3;
	private static final String FILE = "gd.settings";
	private static final String COMMENT = "LanraNex settings";

	private int mode;
	private Properties props;

	public SettingsFileManager(int mode) {
		this(mode, null);
	}

	public SettingsFileManager(int mode, Properties props) {
		this.mode = mode;
		this.props = props;
		if (mode == READ)
			gdSettings.setWorking(true);
	}

	private static File file() {
		return new File(gdSettings.homePath() + FILE);
	}

	@Override
	public void run() {
		switch (mode) {
		case READ:
			read();
			break;
		case WRITE:
			write(props);
			break;
		}
	}

	private void read() {
		Properties p = new Properties();
		try {
			gdSettings.initDefaults();
			if (file().isFile()) {
				FileInputStream in = new FileInputStream(file());
				p.load(in);
				in.close();
			}
		} catch (Exception e) {
			Log.error("Could not read the settings", e);
		} finally {
			gdSettings.setProperties(p, this);
			language(p.getProperty("lang"));
			gdSettings.setWorking(false);
			gdSettings.setReady(this);
		}
	}

	/* loads the chosen language's texts, from the lang folder, before the settings are ready */
	private void language(String lang) {
		File f = new File(gdLang.langsLocal.langPath(lang));
		try {
			if (lang != null && f.isFile() && gdText.load(f))
				gdText.active(lang);
		} catch (Exception e) {
			Log.error("Could not load the language " + lang, e);
		}
	}

	private static synchronized void write(Properties p) {
		try {
			FileOutputStream out = new FileOutputStream(file());
			p.store(out, COMMENT);
			out.close();
		} catch (Exception e) {
			Log.error("Could not write the settings", e);
		}
	}
}

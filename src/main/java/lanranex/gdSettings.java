package lanranex;

import lanranex.threads.file.SettingsFileManager;
import lanranex.view.eventlistener.SettingsPanel;

import java.io.File;
import java.util.Properties;

import javax.swing.filechooser.FileSystemView;

public class gdSettings {
	private gdSettings() { throw new AssertionError(); }
// *************************************************************************************** CLASS MEMBERSHIP			VARIABLES
	
	private static String			HomePath		= null;
	private static final int		EXPIRY			= 5;
	public static final String		SEPARATOR		= System.getProperty("file.separator");
	private static	boolean			DEBUG			= false;
	public static void 				enableDebug()	{ DEBUG	= true; }
	public static boolean 			isDebug()		{ return DEBUG; }
	private static String	os			= System.getProperty("os.name").toLowerCase();
	public static final boolean		isLinux		= (os.indexOf("nix") >= 0 || os.indexOf("nux") >= 0);
	public static final boolean		isWindows	= (os.indexOf("win") >= 0);
	public static final boolean		isMac		= (os.indexOf("mac") >= 0);
	

// *************************************************************************************** SETTINGS
	// Keys
	public static final String		PATTERN			= "pathpattern";
	public static final String		DLPATH			= "dlpath";
	public static final String		DLCOUNT			= "dlcount";
	
	
	public static synchronized Properties	getDefaults()	{ return defaults; }
	public static synchronized Properties	getSettings()	{ return settings; }
	private static Properties	settings		= new Properties();
	private static Properties	defaults		= new Properties();

	public static String			getPathPattern()	{ return	settings(PATTERN).toString(); }
	public static String			getDlPath()			{ return	settings(DLPATH).toString(); }
	public static int				getDlCount()		{ return	Integer.parseInt(settings(DLCOUNT).toString()); }
	
	public static int 				getLogLevel()		{ return	Integer.parseInt(settings("loglevel").toString()); }

	public static String			getLang()			{ return	settings("lang").toString(); }
	public static boolean 			firstStartup()		{ try {return Boolean.valueOf(settings("first").toString()); } catch (Exception e) { return false; } }
	/**
	 * retrieve value for desired setting
	 * @param key name of setting
	 * @return value of setting
	 */
	private static synchronized Object settings(String key) {
		ready();
		if (settings.getProperty(key) == null || settings.getProperty(key).toString().trim().isEmpty())
			return defaults.getProperty(key);
		return settings.getProperty(key);
	}

// *************************************************************************************** SETTINGS ACQUISITION / PRODUCTION / LOADERS
	private static Boolean			ready			= false;
	private static Boolean			working			= false;
	// fixed monitor for waiting on ready; the Boolean field itself gets reassigned
	private static final Object		readyLock		= new Object();
	/**
	 * signals important classes they have to wait for the alignment of the user-settings with the app-defaults
	 * @return boolean, true if app is working on the settings, false if app has  finished working on the settings (is ready for operation)
	 */
	public static boolean isWorking() 					{ return working; }
	
	/**
	 * notifys apps to wait with execution until SettingsFileManager has aligned the user-settings and the app-defaults.
	 * @param b boolean, if apps have to wait
	 */
	public static void setWorking(boolean b)			{ working = b; }
	
	/**
	 * component must wait here for fully loaded settings
	 * @return true, when settingsfile is finished and ready to get used
	 */
	public static boolean ready() {
		synchronized (readyLock) {
			// only wait if gdSetting are currently beeing processed
			if (isWorking()) {
				try {readyLock.wait();} catch (Exception e) {}
			}
			return ready;
		}
	}
	
	/**
	 * notifys apps to notify all other apps that they can schedule work now
	 * app must identify itself as SettingsFileManager for verification
	 */
	public static void setReady(Object o) {
		if (!(o instanceof SettingsFileManager))
			return;
		synchronized (readyLock) {
			ready = true;
			readyLock.notifyAll();
		}
	}
	
	
	/**
	 * sets wanted default settings (pattern, downloadPath, language, logLevel)
	 */
	public static void initDefaults() {
		// DEFAULTS
		defaults.setProperty(PATTERN,	"< Artist >< " + SEPARATOR + " >< Title >");
		defaults.setProperty(DLCOUNT,	"5");
		defaults.setProperty("lang",	"en");
		defaults.setProperty("loglevel","3");
		defaults.setProperty("autologin","false");
		defaults.setProperty("first",	"true");
		
		if (isWindows) {
			FileSystemView fsv = FileSystemView.getFileSystemView();
	        String downloadPath = fsv.getHomeDirectory().getAbsolutePath()+SEPARATOR+"LanraNex_Downloads"+SEPARATOR;
			defaults.put("dlpath", downloadPath);
		} else if (isLinux) {
			FileSystemView fsv = FileSystemView.getFileSystemView();
	        String downloadPath = fsv.getHomeDirectory().getAbsolutePath()+SEPARATOR+"LanraNex_Downloads"+SEPARATOR;
			defaults.put("dlpath", downloadPath);
		} else if (isMac) {
			FileSystemView fsv = FileSystemView.getFileSystemView();
	        String downloadPath = fsv.getHomeDirectory().getAbsolutePath()+SEPARATOR+"LanraNex_Downloads"+SEPARATOR;
			defaults.put("dlpath", downloadPath);
		} else {
			FileSystemView fsv = FileSystemView.getFileSystemView();
	        String downloadPath = fsv.getHomeDirectory().getAbsolutePath()+SEPARATOR+"LanraNex_Downloads"+SEPARATOR;
			defaults.put("dlpath", downloadPath);
		}
		homePath();
	}
	
// *************************************************************************************** SETTINGS INTERACTION
	/**
	 * copy properties into the settings-control
	 * @param p properties to copy
	 */
	public static void setProperties(Properties p, Object o) {
		if (!(o instanceof SettingsFileManager))
			return;
		for (Object key : defaults.keySet()) {
			String	k		= key.toString();
			settings.setProperty(k, p.getProperty(k, defaults.getProperty(k)));
		}
	}
	
	/**
	 * returns the absolute path of the current directory
	 * @return path of current dir (absolute path)
	 */
	public static String homePath() {
		synchronized (gdSettings.class) {
			if (HomePath != null) return HomePath;
			try {
				HomePath = new File(".").getCanonicalPath()+SEPARATOR;
				return HomePath;
			} catch (Exception e) { e.printStackTrace(); }
			return null;
		}
	}

	/**
	 * sets the value for a desired setting
	 * @param val new value of setting
	 * @param key setting - name
	 */
	public static synchronized void setProperty(String val, String key, Object o) {
		if (!(o instanceof SettingsPanel.SettingsListener))
			return;
		settings.setProperty(key, val);
	}
}

package lanranex;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Properties;

/**
 * language object with default and user defined text
 */
public class gdText {
	private gdText() { throw new AssertionError(); }
	
	// DEFAULTS
	private static	HashMap<String,String>	defaults		= new HashMap<String,String>();
	private static	Properties				props			= new Properties();
	private static	String					active;
	
	/**
	 * sets the active language
	 * @param lang language string
	 */
	public static synchronized void active(String lang)			{ active = lang; }
	public static synchronized String active()					{ return active; }
	
	/**
	 * load component texts from a language file
	 */
	public static synchronized boolean load(File lang) throws Exception {
		try (FileInputStream in = new FileInputStream(lang.getPath())) {
			props.load(in);
		}
		return true;
	}
	
	/**
	 * drops the texts of a loaded language file, so the defaults show again
	 */
	public static synchronized void clear()						{ props.clear(); }
	
	/**
	 * add a default text for a language component
	 * @param comp component name (key)
	 * @param str the text to display (value)
	 */
	public static synchronized void addDefault(String comp, String str)	{ defaults.put(comp, str); }
	public static synchronized void add(String comp, String str)		{ defaults.put(comp, str); }
	
	/**
	 * return the component text
	 * @param comp name of the component
	 * @return the string to display
	 */
	public static synchronized String getText(String comp)				{ 
		// use lang-file if appropriate
		if (props.containsKey(comp))
			return props.get(comp).toString();
		// use default assignments otherwise
		return defaults.get(comp);
	}
	
	public static synchronized String get(String comp)				{ 
		// use lang-file if appropriate
		if (props.containsKey(comp))
			return props.get(comp).toString();
		// use default assignments otherwise
		return defaults.get(comp);
	}
}

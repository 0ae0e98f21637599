/*
 * Manages translation files. readLocal lists the files in the lang directory under the home path,
 * creating the directory when it cannot be read. readOnline fetches a JSON array of available
 * languages from a URL that the lanranex.langs system property can override. downloadLang writes
 * one language's file into the lang directory. The latest results of readLocal and readOnline are
 * kept in static fields returned by langsLocal() and langsOnline().
 */
package lanranex;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import lanranex.view.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

public class gdLang {
	private static langsLocal local;
	private static langsOnline online;
	private final static String URL = System.getProperty("lanranex.langs", "http://localhost/gd.langs");
	private final static String DIR = "lang";
	/**
	 * Throws so that this static-only class cannot be instantiated, even through reflection.
	 */
	private gdLang() {
		throw new AssertionError();
	}
	public static synchronized langsLocal langsLocal() {
		return local;
	}
	public static synchronized langsOnline langsOnline() {
		return online;
	}
	public static gdLang.langsLocal readLocal() {
		File dir = new File(
				gdSettings.homePath()+gdSettings.SEPARATOR+gdLang.DIR);
		// When the directory cannot be read, it is created and an empty language list is used.
		// Both outcomes are logged at error level.
		if(!dir.canRead()){
			if(!dir.mkdirs()){
				Log.error("Unable to create dirs", null);
			}
			else{
				Log.error("Created langdirs successfully", null);
			}
			local = new langsLocal();
		}
		else{
			// Each entry of the directory becomes a language named by its file name.
			local = new langsLocal(dir.listFiles());
		}
		return local;
		
	}

	public static gdLang.langsOnline readOnline() throws IOException, EOFException, SocketTimeoutException,
			ConnectException, FileNotFoundException {
		Gson gson = new Gson();
		URL gd = new URL(gdLang.URL);
		URLConnection con = gd.openConnection();
		// CONEXPIRY is multiplied by 1000 because both timeouts take milliseconds.
		con.setConnectTimeout(gdTools.CONEXPIRY * 1000);
		con.setReadTimeout(gdTools.CONEXPIRY * 1000);
		String res = "";
		try (BufferedReader in = new BufferedReader(
		        new InputStreamReader(
		        		con.getInputStream()))) {
	        String line;
	        while ( (line = in.readLine()) != null) {
	            // Lines are joined without separators, which is harmless for JSON because line
	            // breaks there are only whitespace.
	            res+=line;
	        }
		}
        Type langsType = new TypeToken<ArrayList<langsOnline.lang>>() {}.getType();
		// A parse failure prints a stack trace and returns an empty list without updating the
		// cached online field. An empty response makes fromJson return null, the constructor then
		// throws on it, and the same empty result comes back.
		try{
			ArrayList<langsOnline.lang> list = gson.fromJson(res, langsType );
			online = new langsOnline(list);
			return online;
		}catch(Exception e){
			e.printStackTrace();
			return new langsOnline();
		}
	}

	public static File downloadLang(langsOnline.lang language) throws Exception {
		// Both paths are canonicalized, and the target must lie strictly inside the lang
		// directory. A name such as "../x" resolves outside it and is rejected before any network
		// access.
		File langDir = new File(gdSettings.homePath()+gdSettings.SEPARATOR+gdLang.DIR).getCanonicalFile();
		File target = new File(langsLocal.langPath(language.lang())).getCanonicalFile();
		if(!target.getPath().startsWith(langDir.getPath()+File.separator)){
			throw new IOException("Invalid language name: "+language.lang());
		}
		// The download URL is the entry's path with its lang name appended. Each line read is
		// written back with the platform line separator.
		URL gd = new URL(language.getPath());
		URLConnection con = gd.openConnection();
		con.setConnectTimeout(gdTools.CONEXPIRY * 1000);
		con.setReadTimeout(gdTools.CONEXPIRY * 1000);
		try (BufferedReader in = new BufferedReader(
		        new InputStreamReader(
		        		con.getInputStream()));
				BufferedWriter out = new BufferedWriter(new FileWriter(target))) {
			String line;
			while (( line = in.readLine()) != null) {
			   out.write(line, 0, line.length());
			   out.newLine();
			}
		}
		return target;
	}
	/**
	 * Languages found on disk, keyed by file name, with langlist keeping the directory listing
	 * order. length and size return the same count.
	 */
	public static class langsLocal {
		private HashMap<String,File> langs = new HashMap<String,File>();
		private ArrayList<String> langlist = new ArrayList<String>();
		protected langsLocal(){}
		protected langsLocal(File[] files) {
			for (File f:files) {
				langs.put(f.getName(), f);
				langlist.add(f.getName());
			}
		}
		public boolean isEmpty() {
			return langs.isEmpty();
		}
		public int length() {
			return langs.size();
		}
		public int size() {
			return langs.size();
		}
		public boolean hasLang(String lang) {
			return langs.containsKey(lang);
		}
		public File getLang(String lang) throws NullPointerException {
			return langs.get(lang);
		}
		public ArrayList<String> getLangs() {
			return langlist;
		}
		public static String langPath(String name){
			return gdSettings.homePath()+gdSettings.SEPARATOR+gdLang.DIR+gdSettings.SEPARATOR+name;
		}
	}

	/**
	 * Keyed by lang code. A duplicate code overwrites its map entry but still appears twice in
	 * langlist.
	 */
	public static class langsOnline {
		
		private HashMap<String,lang> langs = new HashMap<String,lang>();
		private ArrayList<String> langlist = new ArrayList<String>();
		protected langsOnline(){}
		protected langsOnline(ArrayList<lang> list) {
			for (lang l:list) {
				langs.put(l.lang, l);
				langlist.add(l.lang);
			}
		}

		public lang getLang(String langName) throws NullPointerException {
			return langs.get(langName);
		}

		public ArrayList<String> getLangs() {
			return langlist;
		}

		/**
		 * Throws NullPointerException for an unknown name, because the result of the lookup is
		 * dereferenced; getLangPath does the same.
		 */
		public HashMap<String, Object> getLangMap(String langName) throws NullPointerException {
			return langs.get(langName).toMap();
		}

		public String getLangPath(String langName) throws NullPointerException {
			return langs.get(langName).getPath();
		}

		public int size() {
			return langs.size();
		}

		public int length() {
			return langs.size();
		}

		public boolean hasLang(String lang) {
			return langs.containsKey(lang);
		}
		
		/**
		 * Gson fills these fields from JSON keys of the same names: ID, name, lang and path.
		 */
		public static class lang {
			public int ID;
			private String name;
			private String lang;
			private String path;

			protected HashMap<String, Object> toMap() {
				HashMap<String, Object> ret = new HashMap<String,Object>();
				ret.put("ID", ID);
				ret.put("lang", lang);
				ret.put("name", name);
				ret.put("path", path);
				return ret;
			}
			protected String getPath() {
				return path+lang;
			}
			protected String lang(){
				return lang;
			}

		}
	}

}

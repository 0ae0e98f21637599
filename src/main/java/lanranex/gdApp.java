/*
 * Entry point of the program. It logs the version and OS, and turns on debug mode if any argument
 * contains "debug" or "DEBUG". It then initialises the thread pool, submits the connect,
 * settings-read, history-read and Lanranex tasks, and builds the view. shutdown stops the threads
 * and the view before exiting the JVM with status 0.
 */
package lanranex;

import lanranex.threads.file.HistoryFileManager;
import lanranex.threads.file.SettingsFileManager;
import lanranex.threads.gdThreads;
import lanranex.threads.web.Lanranex;
import lanranex.threads.web.Grooveshark;
import lanranex.update.gdUpdate;
import lanranex.view.Log;
import lanranex.view.gdView;

public class gdApp {
	public static void main(String[] args){
		Log.info("Welcome to LanraNex v"+gdUpdate.VERSION+" ( fields v"+0.0+" )");
		Log.info("Operating System: "+System.getProperty("os.name") + " " + System.getProperty("os.version"));
		Log.info("THIS IS A NOT OFFICIAL VERSION: Was modified by modder@mail.example in order to fix connection problem");
		for (String s:args) {
			// This is a substring match, so arguments such as "--debug" or "nodebug" both enable
			// debug mode.
			if ((s.indexOf("debug")>-1) || (s.indexOf("DEBUG")>-1)) {
				gdSettings.enableDebug();
				Log.info("Enabled Debugmodus");
			}
		}
		// The pool is initialised before any of the tasks below is submitted to it.
		gdThreads.init();
		gdThreads.exec(new Grooveshark("connect"));
		gdThreads.exec(new SettingsFileManager(SettingsFileManager.READ));
		gdThreads.exec(new HistoryFileManager(HistoryFileManager.READ));
		gdThreads.exec(new Lanranex());
		gdView.init();
	}
	public static void shutdown(){
		Log.info("Shutting down Lanranex");
		gdThreads.shutdown();
		gdView.shutdown();
		Runtime.getRuntime().exit(0);
	}
}

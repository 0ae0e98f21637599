package lanranex.threads.web;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import lanranex.gdTools;
import lanranex.view.Log;
import lanranex.view.gdView;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;

import javax.swing.SwingUtilities;

/**
 * The music service's client. "connect" opens the session that every later call carries and sets
 * the status panel online. The service's address is the system property lanranex.service.
 */
public class Grooveshark implements Runnable {
	public static final String URL = System.getProperty("lanranex.service", "http://api.musicservice.example");
	private static String session;
	private String method;

	public Grooveshark(String method) {
		this.method = method;
	}

	public static synchronized boolean online() {
		return session != null;
	}

	@Override
	public void run() {
		if (!method.equals("connect"))
			return;
		try {
			JsonObject o = new Gson().fromJson(gdTools.requestPage(URL + "/connect"), JsonObject.class);
			synchronized (Grooveshark.class) {
				session = o.get("session").getAsString();
			}
			Log.info("Connected to the music service");
		} catch (Exception e) {
			Log.error("Could not connect to the music service", e);
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (gdView.statusPanel() != null)
					gdView.statusPanel().setOnline(online());
			}
		});
	}

	/* the service's url for a method and its parameters, given as name and value in turn */
	private static String url(String method, String... params) throws IOException {
		String url = URL + "/" + method + "?session=" + session;
		for (int i = 0; i + 1 < params.length; i += 2)
			url += "&" + params[i] + "=" + URLEncoder.encode(params[i + 1], "UTF-8");
		return url;
	}

	/**
	 * @return the list of songs, artists, albums or playlists the method answers with
	 */
	public static HashMap[] call(String method, String... params) throws IOException {
		return new Gson().fromJson(gdTools.requestPage(url(method, params)), HashMap[].class);
	}

	/**
	 * @return the open connection that streams the song's bytes
	 */
	public static URLConnection song(String songID) throws IOException {
		URLConnection con = new URL(url("song", "id", songID)).openConnection();
		con.setConnectTimeout(gdTools.CONEXPIRY * 1000);
		con.setReadTimeout(gdTools.CONEXPIRY * 1000);
		return con;
	}
}

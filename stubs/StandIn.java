/*
 * Stand-in for the music service, the update server and the language server, which can't be
 * reached. A small HTTP server on 127.0.0.1 that serves the catalogue, songs, update data and
 * language files kept beside this file. It prints every request it takes on a line of its own.
 *
 * Start:  java -cp target/lanranex.jar stubs/StandIn.java [port] [offered program version]
 * (lanranex.jar brings gson; the folder of the served files is the system property stubs.dir,
 * "stubs" by default.)
 */
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

public class StandIn {
	private static final String[] NAMES = { "SongName", "ArtistName", "AlbumName", "Name" };
	private static final String[] KINDS = { "Songs", "Artists", "Albums", "Playlists" };
	private static final int CHUNK = 2048, CHUNK_MILLIS = 50;

	private final File dir = new File(System.getProperty("stubs.dir", "stubs"));
	private final Gson gson = new Gson();
	private final Set<String> sessions = new HashSet<>();
	private final Map<String, JsonArray> catalogue = new HashMap<>();
	private final JsonObject update;

	public static void main(String[] args) throws Exception {
		new StandIn(args.length > 1 ? args[1] : null).serve(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
	}

	StandIn(String version) throws Exception {
		JsonObject c = gson.fromJson(read("catalogue.json"), JsonObject.class);
		for (String kind : KINDS)
			catalogue.put(kind, c.getAsJsonArray(kind.toLowerCase()));
		// a song carries the names of its album and artist
		for (JsonElement s : catalogue.get("Songs")) {
			JsonObject album = find("Albums", "AlbumID", s.getAsJsonObject().get("AlbumID").getAsString());
			for (String key : new String[] { "AlbumName", "ArtistID", "ArtistName" })
				s.getAsJsonObject().add(key, album.get(key));
		}
		update = gson.fromJson(read("update.json"), JsonObject.class);
		if (version != null)
			update.addProperty("programVersion", Double.parseDouble(version));
	}

	private String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
	}

	private JsonObject find(String kind, String key, String id) {
		for (JsonElement e : catalogue.get(kind))
			if (e.getAsJsonObject().get(key).getAsString().equals(id))
				return e.getAsJsonObject();
		return null;
	}

	void serve(int port) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		System.out.println("listening on " + server.getAddress().getPort());
	}

	private void handle(HttpExchange ex) {
		try {
			System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			String path = ex.getRequestURI().getPath();
			String base = "http://" + ex.getRequestHeaders().getFirst("Host");
			if (path.equals("/connect")) {
				String session = UUID.randomUUID().toString();
				synchronized (sessions) {
					sessions.add(session);
				}
				JsonObject o = new JsonObject();
				o.addProperty("session", session);
				send(ex, 200, gson.toJson(o).getBytes(StandardCharsets.UTF_8), 0);
			} else if (path.equals("/update")) {
				JsonObject u = update.deepCopy();
				u.addProperty("loadUrl", base + "/files/" + u.get("loadUrl").getAsString());
				JsonObject o = new JsonObject();
				o.add("update", u);
				send(ex, 200, gson.toJson(o).getBytes(StandardCharsets.UTF_8), 0);
			} else if (path.equals("/gd.langs")) {
				JsonArray langs = gson.fromJson(read("langs.json"), JsonArray.class);
				for (JsonElement l : langs)
					l.getAsJsonObject().addProperty("path", base + "/lang/");
				send(ex, 200, gson.toJson(langs).getBytes(StandardCharsets.UTF_8), 0);
			} else if (path.startsWith("/lang/") || path.startsWith("/files/")) {
				File f = new File(dir, path.substring(1));
				if (f.getName().contains("..") || !f.isFile())
					send(ex, 404, new byte[0], 0);
				else
					send(ex, 200, Files.readAllBytes(f.toPath()), 0);
			} else if (!valid(q.get("session"))) {
				send(ex, 403, new byte[0], 0);
			} else if (path.equals("/song")) {
				JsonObject song = find("Songs", "SongID", q.get("id"));
				if (song == null)
					send(ex, 404, new byte[0], 0);
				else
					send(ex, 200, Files.readAllBytes(new File(dir, "songs/" + q.get("id") + ".mp3").toPath()), CHUNK_MILLIS);
			} else {
				send(ex, 200, gson.toJson(answer(path, q)).getBytes(StandardCharsets.UTF_8), 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				send(ex, 500, new byte[0], 0);
			} catch (Exception ignored) {
			}
		}
	}

	private boolean valid(String session) {
		synchronized (sessions) {
			return sessions.contains(session);
		}
	}

	/* search, popular and members answer with a list of entries */
	private JsonArray answer(String path, Map<String, String> q) {
		JsonArray out = new JsonArray();
		if (path.equals("/search")) {
			int kind = List.of(KINDS).indexOf(q.get("type"));
			String query = q.getOrDefault("query", "").toLowerCase();
			for (JsonElement e : catalogue.get(KINDS[kind]))
				if (e.getAsJsonObject().get(NAMES[kind]).getAsString().toLowerCase().contains(query))
					out.add(entry(e));
		} else if (path.equals("/popular")) {
			String period = q.getOrDefault("period", "all");
			List<JsonElement> songs = new ArrayList<>();
			catalogue.get("Songs").forEach(songs::add);
			songs.sort(Comparator.comparingInt(
					(JsonElement s) -> s.getAsJsonObject().getAsJsonObject("plays").get(period).getAsInt()).reversed());
			songs.forEach(s -> out.add(entry(s)));
		} else if (path.equals("/members")) {
			String type = q.get("type"), id = q.get("id");
			if (type.equals("Playlists")) {
				for (JsonElement songId : find("Playlists", "PlaylistID", id).getAsJsonArray("songs"))
					out.add(entry(find("Songs", "SongID", songId.getAsString())));
			} else {
				String key = type.equals("Artists") ? "ArtistID" : "AlbumID";
				for (JsonElement s : catalogue.get("Songs"))
					if (s.getAsJsonObject().get(key).getAsString().equals(id))
						out.add(entry(s));
			}
		}
		return out;
	}

	/* an entry as the client gets it: without the stand-in's own bookkeeping */
	private JsonObject entry(JsonElement e) {
		JsonObject o = e.getAsJsonObject().deepCopy();
		o.remove("plays");
		o.remove("songs");
		return o;
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw != null)
			for (String pair : raw.split("&")) {
				int i = pair.indexOf('=');
				if (i > 0)
					q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
			}
		return q;
	}

	/* sends the body, a chunk at a time with a pause between chunks when pause is above 0 */
	private static void send(HttpExchange ex, int status, byte[] body, int pause) throws Exception {
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			for (int i = 0; i < body.length; i += CHUNK) {
				out.write(body, i, Math.min(CHUNK, body.length - i));
				out.flush();
				if (pause > 0)
					Thread.sleep(pause);
			}
		}
	}
}

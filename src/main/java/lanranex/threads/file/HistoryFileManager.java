/*
 * Each run reads the whole history file with Gson, then by mode fills HistoryManager, the
 * downloaded set and the History buffer from it, or changes the list and writes it back whole. The
 * class lock around read, change and write keeps two tasks from both reading the same old list and
 * one losing the other's change.
 */
package lanranex.threads.file;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import lanranex.HistoryManager;
import lanranex.gdDownloadManager;
import lanranex.gdSettings;
import lanranex.misc.HistoryEntry;
import lanranex.misc.NewElement;
import lanranex.view.Log;
import lanranex.view.gdView;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;

/**
 * Keeps the download history in a JSON file in the home path. Mode 0 reads it at start into
 * HistoryManager, the History tab and the downloaded songs; mode 1 adds a finished download; mode
 * 2 removes an entry.
 */
public class HistoryFileManager implements Runnable {
	public static final int READ = 0;
	public static final int ADD = 1;
	public static final int REMOVE = 2;
	private static final String FILE = "gd.history";

	private int mode;
	private HistoryEntry entry;

	public HistoryFileManager(int mode) {
		this(mode, null);
	}

	public HistoryFileManager(int mode, HistoryEntry entry) {
		this.mode = mode;
		this.entry = entry;
	}

	@Override
	public void run() {
		synchronized (HistoryFileManager.class) {
			try {
				ArrayList<HistoryEntry> list = read();
				switch (mode) {
				case READ:
					HistoryManager.setHistory(list);
					for (HistoryEntry e : list) {
						gdDownloadManager.addDownloaded(e.ID(), e.getElementData());
						gdView.HistoryBuffer.add(e);
					}
					// READ returns here, so loading at start never rewrites the file.
					return;
				case ADD:
					HistoryManager.addEntry(entry);
					gdView.HistoryBuffer.add(entry);
					list.add(entry);
					break;
				case REMOVE:
					// Every entry with the same song id leaves the file, not only the one given.
					HistoryManager.removeEntry(NewElement.createFromData(entry.getElementData(), 0));
					for (int i = list.size() - 1; i > -1; i--)
						if (list.get(i).ID().equals(entry.ID()))
							list.remove(i);
					break;
				}
				// An exception from read skips this, so the file is not written.
				write(list);
			} catch (Exception e) {
				Log.error("Could not update the history", e);
			}
		}
	}

	private static File file() {
		return new File(gdSettings.homePath() + FILE);
	}

	private static ArrayList<HistoryEntry> read() throws Exception {
		// A missing file counts as an empty history; the first ADD creates it.
		if (!file().isFile())
			return new ArrayList<HistoryEntry>();
		FileReader in = new FileReader(file());
		ArrayList<HistoryEntry> list = new Gson().fromJson(in, new TypeToken<ArrayList<HistoryEntry>>() {}.getType());
		in.close();
		// Gson gives null for an empty file, turned into an empty list here.
		return list == null ? new ArrayList<HistoryEntry>() : list;
	}

	private static void write(ArrayList<HistoryEntry> list) throws Exception {
		FileWriter out = new FileWriter(file());
		new Gson().toJson(list, out);
		out.close();
	}
}

package lanranex.threads.web;

import lanranex.gdDownloadManager;
import lanranex.gdTools;
import lanranex.grooveshark.misc.ServerData;
import lanranex.misc.Element;
import lanranex.misc.HistoryEntry;
import lanranex.threads.file.HistoryFileManager;
import lanranex.threads.gdThreads;
import lanranex.view.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.HashMap;

/**
 * Downloads one song from the music service to the path the save pattern gives. gdDownloadManager
 * queues it and starts it; a stop through gdDownloadManager.removeDownload interrupts it, and it
 * then deletes its half-written file.
 */
public class Download implements Runnable {
	/* the status codes of the download table */
	public static final int DOWNLOADING = 0;
	public static final int FINISHED = 2;
	public static final int ABORTED = 3;
	public static final int ERROR = 4;
	public static final int PREPARING = 5;

	protected HashMap<String,Object> data;

	public Download(HashMap<String,Object> data, Element element) {
		this.data = data;
	}

	public Download(HashMap<String,Object> data, Element element, ServerData sdata) {
		this(data, element);
	}

	/**
	 * shows the progress of the download; the view.components stack shows none
	 */
	protected void update(int size, int downloaded, int status) {
	}

	@Override
	public void run() {
		String id = data.get("SongID").toString();
		gdDownloadManager.addToActive(id, Thread.currentThread(), this);
		File file = new File(gdTools.createDownloadPath(data));
		String start = gdTools.getDateTime();
		int size = 0, downloaded = 0;
		update(size, downloaded, PREPARING);
		try {
			URLConnection con = Grooveshark.song(id);
			size = con.getContentLength();
			file.getParentFile().mkdirs();
			InputStream in = con.getInputStream();
			FileOutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[4096];
				int read;
				while ((read = in.read(buffer)) > -1) {
					if (Thread.currentThread().isInterrupted())
						throw new InterruptedException("stopped");
					out.write(buffer, 0, read);
					downloaded += read;
					update(size, downloaded, DOWNLOADING);
				}
			} finally {
				in.close();
				out.close();
			}
			gdDownloadManager.addDownloaded(id, data);
			update(size, downloaded, FINISHED);
			gdThreads.execute(new HistoryFileManager(HistoryFileManager.ADD,
					new HistoryEntry(data, file.getPath(), downloaded, start)));
			Log.info("Downloaded " + file.getPath());
		} catch (InterruptedException e) {
			file.delete();
			update(size, downloaded, ABORTED);
		} catch (Exception e) {
			file.delete();
			Log.error("Could not download " + file.getPath(), e);
			update(size, downloaded, ERROR);
		}
		// a stopped download was taken out already; else this takes it out of the active set
		gdDownloadManager.removeDownload(id);
		Thread.interrupted();
		gdDownloadManager.startDownload();
	}
}

/*
 * Runs real downloads from the local service into a dl folder that a settings file, written before
 * start, names as the download path. It checks the file contents, the one-at-a-time limit, album
 * downloads, stopping, the running counter and row removal. The tests share one started program
 * and the static results and downloads tables. Because earlier tests leave rows behind, each test
 * finds its songs by name rather than by position.
 */
package lanranex.threads.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import lanranex.TestSupport;
import lanranex.gdDownloadManager;
import lanranex.gdSettings;
import lanranex.view.gdView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Properties;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

public class DownloadTest {
	private static final File DL = new File(gdSettings.homePath() + "dl");
	private static JTable results, downloads;

	@BeforeClass
	public static void start() throws Exception {
		TestSupport.clean();
		Properties p = new Properties();
		// The path ends in a separator, and files are expected below it in a folder per artist or
		// album, as in dl/Tone Row/Tone One.mp3.
		p.setProperty(gdSettings.DLPATH, DL.getPath() + File.separator);
		FileOutputStream out = new FileOutputStream(gdSettings.homePath() + "gd.settings");
		p.store(out, null);
		out.close();
		TestSupport.standIn();
		TestSupport.start();
		TestSupport.waitFor(() -> gdView.statusPanel().isOnline(), "online");
		results = gdView.searchPanel().getTable();
		downloads = TestSupport.find(gdView.downloadPanel().getMainComp(), JTable.class);
	}

	private static void search(String query, int songs) throws Exception {
		TestSupport.search(query);
		// Waits for the expected row count and for a first title that contains the query, so rows
		// left from the previous search are not taken as the result.
		TestSupport.waitFor(() -> results.getRowCount() == songs && results.getValueAt(0, 2).toString().toLowerCase().contains(query),
				"the songs");
	}

	/* the row of a song in the download panel's model, which the download table shows; -1 when it has none */
	private static int row(String song) throws Exception {
		return TestSupport.onEdt(() -> rowOnEdt(song));
	}

	/**
	 * Reads the download panel's model directly, so it must run on the event thread; row and
	 * waitFor both run it there.
	 */
	private static int rowOnEdt(String song) {
		for (int row = 0; row < gdView.downloadPanel().getModel().getRowCount(); row++)
			if (gdView.downloadPanel().getModel().getValueAt(row, 1).equals(song))
				return row;
		return -1;
	}

	private static void waitForStatus(String song, int status) throws Exception {
		// Column 3 of the download table holds the status as an Integer, which equals only when
		// compared with Download's int constants after boxing.
		TestSupport.waitFor(() -> rowOnEdt(song) > -1 && downloads.getValueAt(rowOnEdt(song), 3).equals(status),
				song + " with status " + status);
	}

	/**
	 * Reads the file the local service serves for the song ID from the stubs folder, to compare it
	 * with the downloaded bytes.
	 */
	private static byte[] song(String id) throws Exception {
		return Files.readAllBytes(new File(System.getProperty("stubs.dir"), "songs/" + id + ".mp3").toPath());
	}

	@Test
	public void downloadedSongsEqualTheServicesAtThePatternsPath() throws Exception {
		search("tone", 2);
		TestSupport.click(results, 0, 0);
		TestSupport.click(results, 1, 0);
		waitForStatus("Tone One", Download.FINISHED);
		waitForStatus("Tone Two", Download.FINISHED);
		assertArrayEquals(song("111"), Files.readAllBytes(new File(DL, "Tone Row/Tone One.mp3").toPath()));
		assertArrayEquals(song("112"), Files.readAllBytes(new File(DL, "Tone Row/Tone Two.mp3").toPath()));
	}

	@Test
	public void withLimitOneThreeSongsRunOneAtATimeAndAllFinish() throws Exception {
		TestSupport.onEdt(() -> {
			// With the spinner set to 1, only one download may run at a time.
			gdView.settingsPanel().getDlcountSpinner().setValue(1);
			return null;
		});
		search("light", 3);
		for (int row = 0; row < 3; row++)
			TestSupport.click(results, row, 0);
		int most = 0;
		// Samples the active count every 5 ms until nothing is queued. With a limit of 1, the
		// largest value seen must be exactly 1.
		while (gdDownloadManager.getOverallSize() > 0) {
			most = Math.max(most, gdDownloadManager.activeSize());
			Thread.sleep(5);
		}
		assertEquals(1, most);
		for (String song : new String[] { "Morning Light", "Moonlight", "Drone Light" })
			waitForStatus(song, Download.FINISHED);
	}

	@Test
	public void addingAnAlbumDownloadsAllItsSongs() throws Exception {
		TestSupport.onEdt(() -> {
			// In album mode, clicking the album adds each of its songs. The category is set back
			// to Songs at the end so that later searches find songs again.
			TestSupport.find(gdView.searchPanel().getMainComp(), JComboBox.class).setSelectedItem(Search.searchCategory.Albums);
			return null;
		});
		search("hum along", 1);
		TestSupport.click(results, 0, 0);
		waitForStatus("Humdrum", Download.FINISHED);
		waitForStatus("Drone Light", Download.FINISHED);
		assertArrayEquals(song("109"), Files.readAllBytes(new File(DL, "Low Hum/Humdrum.mp3").toPath()));
		assertArrayEquals(song("110"), Files.readAllBytes(new File(DL, "Low Hum/Drone Light.mp3").toPath()));
		TestSupport.onEdt(() -> {
			TestSupport.find(gdView.searchPanel().getMainComp(), JComboBox.class).setSelectedItem(Search.searchCategory.Songs);
			return null;
		});
	}

	@Test
	public void stoppedDownloadLeavesNoFileAndNoRow() throws Exception {
		search("tide", 1);
		TestSupport.click(results, 0, 0);
		// Waits for DOWNLOADING so that the click stops a running download that already has a
		// partial file.
		waitForStatus("Tide", Download.DOWNLOADING);
		TestSupport.click(downloads, row("Tide"), 0);
		assertEquals(-1, row("Tide"));
		TestSupport.waitFor(() -> !new File(DL, "Sine Wave Sisters/Tide.mp3").exists(), "the half-written file to go");
		// Column 0 of the song's search row returns to 0 once the download is stopped.
		assertTrue(TestSupport.onEdt(() -> results.getValueAt(0, 0)).equals(0));
	}

	@Test
	public void aDownloadLeavingTheActiveSetLowersTheRunningCountOnce() throws Exception {
		TestSupport.waitFor(() -> gdDownloadManager.getOverallSize() == 0 && gdDownloadManager.activeSize() == 0, "no download");
		int running = gdDownloadManager.getDlCount();
		// Simulates one running download: the count is raised and a download is registered as
		// active under ID "0", then removed once. The count must come back to its earlier value,
		// no lower.
		Download download = new Download(new HashMap<String, Object>(), null);
		gdDownloadManager.incDlCount();
		gdDownloadManager.addToActive("0", Thread.currentThread(), download);
		gdDownloadManager.removeFromActive("0", download);
		assertEquals(running, gdDownloadManager.getDlCount());
	}

	@Test
	public void finishedDownloadsRowLeavesByItsRemovalColumnAndItsFileStays() throws Exception {
		search("daybreak", 1);
		TestSupport.click(results, 0, 0);
		waitForStatus("Daybreak", Download.FINISHED);
		// Waits for ID 103 to leave the manager, so that the click removes the row of a download
		// that has ended.
		TestSupport.waitFor(() -> !gdDownloadManager.isPresent("103"), "the download to end");
		TestSupport.click(downloads, row("Daybreak"), 0);
		assertEquals(-1, row("Daybreak"));
		// Removing the row must leave the finished file in place.
		assertTrue(new File(DL, "The Quiet Tones/Daybreak.mp3").isFile());
	}
}

package lanranex.threads.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import lanranex.ElementManager;
import lanranex.TestSupport;
import lanranex.gdSettings;
import lanranex.misc.NewElement;
import lanranex.view.gdView;
import lanranex.view.table.historytable.HistoryModel;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HistoryFileManagerTest {
	private static final File HISTORY = new File(gdSettings.homePath() + "gd.history");
	private static JTable history;

	/**
	 * Builds one history record as JSON text with the song data, the saved path, the size in bytes
	 * and the start time.
	 */
	private static String entry(String id, String name, String path, int size) {
		return "{\"data\":{\"SongID\":\"" + id + "\",\"SongName\":\"" + name + "\",\"ArtistName\":\"The Quiet Tones\"},"
				+ "\"path\":\"" + path + "\",\"size\":" + size + ",\"start\":\"Dec 1, 2026, 10:00:00 AM\"}";
	}

	@BeforeClass
	public static void start() throws Exception {
		TestSupport.clean();
		// The entries are written before start so that the program reads them while it launches.
		// The size 1572864 (1.5 × 1048576) is checked back unchanged in column 3 of row 0.
		Files.write(HISTORY.toPath(), ("[" + entry("101", "Morning Light", "/music/Morning Light.mp3", 1572864) + ","
				+ entry("102", "Quiet Morning", "/music/Quiet Morning.mp3", 2000) + ","
				+ entry("103", "Daybreak", "/music/Daybreak.mp3", 3000) + "]").getBytes());
		TestSupport.standIn();
		TestSupport.start();
		TestSupport.waitFor(() -> gdView.statusPanel().isOnline(), "online");
		history = TestSupport.find(gdView.historyPanel().getMainComp(), JTable.class);
		TestSupport.waitFor(() -> history.getRowCount() == 3, "the history");
	}

	private static List<String> songs() throws Exception {
		return TestSupport.onEdt(() -> {
			List<String> l = new ArrayList<String>();
			for (int row = 0; row < history.getRowCount(); row++)
				l.add(history.getValueAt(row, 1).toString());
			return l;
		});
	}

	@Test
	public void a_startListsTheFileAndItsSongsShowDownloaded() throws Exception {
		assertEquals(Arrays.asList("Morning Light", "Quiet Morning", "Daybreak"), songs());
		assertEquals("/music/Morning Light.mp3", TestSupport.onEdt(() -> history.getValueAt(0, 2)));
		assertEquals(1572864, (int) TestSupport.onEdt(() -> history.getValueAt(0, 3)));
		// Both songs that match "morning" are expected to be marked downloaded, based on the
		// history loaded at start.
		TestSupport.search("morning");
		JTable results = gdView.searchPanel().getTable();
		TestSupport.waitFor(() -> results.getRowCount() == 2, "the songs");
		assertTrue(TestSupport.onEdt(() -> ElementManager.elementAtIndex(0, ElementManager.CONST_SEARCHTABLE).isDownloaded()
				&& ElementManager.elementAtIndex(1, ElementManager.CONST_SEARCHTABLE).isDownloaded()));
	}

	@Test
	public void b_removingTheSecondTwiceLeavesTheFirstInTabAndFile() throws Exception {
		// Clicking column 0 of row 1 removes that row. After the first click "Daybreak" moves up
		// into row 1, so the second click removes it, which leaves only "Morning Light".
		TestSupport.click(history, 1, 0);
		TestSupport.click(history, 1, 0);
		assertEquals(Arrays.asList("Morning Light"), songs());
		// The file is polled until it matches, because the table can change before the file is
		// rewritten.
		TestSupport.waitFor(() -> {
			String file = new String(Files.readAllBytes(HISTORY.toPath()));
			return file.contains("Morning Light") && !file.contains("Quiet Morning") && !file.contains("Daybreak");
		}, "the file without the removed entries");
	}

	@Test
	public void c_finishedDownloadIsAddedToTabAndFile() throws Exception {
		TestSupport.search("ripple");
		JTable results = gdView.searchPanel().getTable();
		TestSupport.waitFor(() -> results.getRowCount() == 1 && "Ripple".equals(results.getValueAt(0, 2)), "the song");
		// Column 0 of the search table starts a download. When it finishes, the song must appear
		// in the tab and its ID 106 in the file.
		TestSupport.click(results, 0, 0);
		TestSupport.waitFor(() -> songs().contains("Ripple"), "the download in the history");
		TestSupport.waitFor(() -> new String(Files.readAllBytes(HISTORY.toPath())).contains("\"SongID\":\"106\""),
				"the download in the file");
	}

	@Test
	public void d_historyModelMarksAndRemovesTheSongsOwnRow() throws Exception {
		HistoryModel model = gdView.historyPanel().getModel();
		TestSupport.onEdt(() -> {
			// The block runs on the event thread, where songs() runs its callable directly, so the
			// row index and the model stay consistent within the block.
			NewElement ripple = ElementManager.elementAtIndex(songs().indexOf("Ripple"), ElementManager.CONST_HISTORYTABLE);
			model.markActive(ripple);
			// markActive shows DOWNLOADING in column 3 of Ripple's own row. removeElement then
			// drops that row, which leaves only "Morning Light".
			assertEquals(HistoryModel.DOWNLOADING, model.getValueAt(songs().indexOf("Ripple"), 3));
			model.removeElement(ripple);
			return null;
		});
		assertEquals(Arrays.asList("Morning Light"), songs());
	}
}

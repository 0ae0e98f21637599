/*
 * Drives the running program's search panel and main menu through their Swing components, then
 * checks the names in the results table and the number of requests made to "/search". Class setup
 * calls TestSupport.clean, standIn and start in that order and waits until the status panel
 * reports online, so the tests begin connected. Results arrive asynchronously, so each one is
 * awaited with waitFor.
 */
package lanranex.threads.web;

import static org.junit.Assert.assertEquals;

import lanranex.TestSupport;
import lanranex.view.gdView;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

public class SearchTest {
	private static JTable table;

	@BeforeClass
	public static void start() throws Exception {
		TestSupport.clean();
		TestSupport.standIn();
		TestSupport.start();
		TestSupport.waitFor(() -> gdView.statusPanel().isOnline(), "online");
		table = gdView.searchPanel().getTable();
	}

	/* the names in a column of the results table, top to bottom */
	private static List<String> column(int col) throws Exception {
		// Rows are read on the event thread so the table cannot change between getRowCount and
		// getValueAt in one pass; the tests read the names from column 2.
		return TestSupport.onEdt(() -> {
			List<String> l = new ArrayList<String>();
			for (int row = 0; row < table.getRowCount(); row++)
				l.add(table.getValueAt(row, col).toString());
			return l;
		});
	}

	@Test
	public void searchShowsMatchesAndOtherKindsWithoutNewRequest() throws Exception {
		TestSupport.search("tone");
		List<String> songs = Arrays.asList("Tone One", "Tone Two");
		TestSupport.waitFor(() -> table.getRowCount() == 2, "the songs");
		assertEquals(songs, column(2));
		// Artists is selected only after this log line appears, so its results are already there
		// when the column is read.
		TestSupport.waitFor(() -> gdView.logPanel().getLogPane().getText().contains("Artists found for \"tone\""),
				"the artists found in the background");
		TestSupport.onEdt(() -> {
			TestSupport.find(gdView.searchPanel().getMainComp(), JComboBox.class).setSelectedItem(Search.searchCategory.Artists);
			return null;
		});
		assertEquals(Arrays.asList("The Quiet Tones", "Tone Row"), column(2));
		// The one search accounts for all 4 requests, so any request made for the switch to
		// Artists would raise this count.
		assertEquals(4, TestSupport.requestsTo("/search"));
	}

	@Test
	public void emptyQueryAndPlaceholderStartNoSearch() throws Exception {
		// The count is taken first because other tests may already have searched; only growth is
		// checked.
		long before = TestSupport.requestsTo("/search");
		TestSupport.search("  ");
		TestSupport.search(lanranex.gdText.get("searchTxt"));
		// When no request should happen there is nothing to wait for, so a fixed pause gives any
		// search that did start time to reach the server.
		Thread.sleep(1000);
		assertEquals(before, TestSupport.requestsTo("/search"));
	}

	@Test
	public void popularTodayShowsSongsInTodaysOrder() throws Exception {
		JMenuItem today = TestSupport.onEdt(() -> gdView.mainMenu().getMainComp().getMenu(1).getItem(1));
		TestSupport.onEdt(() -> {
			// The menu item is triggered by a mouse release at (1, 1) with a click count of 1,
			// sent on the event thread.
			today.dispatchEvent(new MouseEvent(today, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
			return null;
		});
		// The first name is checked along with the count, so the wait cannot end on a 12-row table
		// that is not yet in today's order.
		TestSupport.waitFor(() -> table.getRowCount() == 12 && "Night Shift".equals(table.getValueAt(0, 2)), "today's songs");
		assertEquals(Arrays.asList("Night Shift", "Drone Light", "Quiet Morning", "Tone Two", "Ripple", "Tone One",
				"Undertow", "Humdrum", "Morning Light", "Moonlight", "Daybreak", "Tide"), column(2));
	}
}

package lanranex.threads.web;

import static org.junit.Assert.assertEquals;

import lanranex.TestSupport;
import lanranex.view.gdView;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;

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
		return TestSupport.onEdt(() -> {
			List<String> l = new ArrayList<String>();
			for (int row = 0; row < table.getRowCount(); row++)
				l.add(table.getValueAt(row, col).toString());
			return l;
		});
	}

	private static void search(String query) throws Exception {
		TestSupport.onEdt(() -> {
			TestSupport.find(gdView.searchPanel().getMainComp(), JTextField.class).setText(query);
			TestSupport.find(gdView.searchPanel().getMainComp(), JButton.class, "Search").doClick();
			return null;
		});
	}

	@Test
	public void searchShowsMatchesAndOtherKindsWithoutNewRequest() throws Exception {
		search("tone");
		List<String> songs = Arrays.asList("Tone One", "Tone Two");
		TestSupport.waitFor(() -> table.getRowCount() == 2, "the songs");
		assertEquals(songs, column(2));
		TestSupport.waitFor(() -> TestSupport.requestsTo("/search") == 4, "the searches of every kind");
		Thread.sleep(500);
		TestSupport.onEdt(() -> {
			TestSupport.find(gdView.searchPanel().getMainComp(), JComboBox.class).setSelectedItem(Search.searchCategory.Artists);
			return null;
		});
		assertEquals(Arrays.asList("The Quiet Tones", "Tone Row"), column(2));
		assertEquals(4, TestSupport.requestsTo("/search"));
	}

	@Test
	public void emptyQueryAndPlaceholderStartNoSearch() throws Exception {
		long before = TestSupport.requestsTo("/search");
		search("  ");
		search(lanranex.gdText.get("searchTxt"));
		Thread.sleep(1000);
		assertEquals(before, TestSupport.requestsTo("/search"));
	}

	@Test
	public void popularTodayShowsSongsInTodaysOrder() throws Exception {
		JMenuItem today = TestSupport.onEdt(() -> gdView.mainMenu().getMainComp().getMenu(1).getItem(1));
		TestSupport.onEdt(() -> {
			today.dispatchEvent(new MouseEvent(today, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
			return null;
		});
		TestSupport.waitFor(() -> table.getRowCount() == 12 && "Night Shift".equals(table.getValueAt(0, 2)), "today's songs");
		assertEquals(Arrays.asList("Night Shift", "Drone Light", "Quiet Morning", "Tone Two", "Ripple", "Tone One",
				"Undertow", "Humdrum", "Morning Light", "Moonlight", "Daybreak", "Tide"), column(2));
	}
}

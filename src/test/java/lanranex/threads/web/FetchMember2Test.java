/*
 * Searches for albums, expands one by clicking its column 1, and checks that its songs appear as "
 * >> " rows below it. A second click collapses them, and a third expands them again, with only one
 * /members request reaching the local service. Last it calls expand on a new SongModel at row 0
 * with an empty list, which must not throw.
 */
package lanranex.threads.web;

import static org.junit.Assert.assertEquals;

import lanranex.TestSupport;
import lanranex.misc.NewElement;
import lanranex.view.gdView;
import lanranex.view.table.searchtable.SongModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.Test;

public class FetchMember2Test {
	@Test
	public void expandShowsAlbumSongsCollapseHidesThemAndSecondExpandFetchesNothing() throws Exception {
		TestSupport.clean();
		TestSupport.standIn();
		TestSupport.start();
		TestSupport.waitFor(() -> gdView.statusPanel().isOnline(), "online");
		JTable table = gdView.searchPanel().getTable();
		TestSupport.onEdt(() -> {
			TestSupport.find(gdView.searchPanel().getMainComp(), JComboBox.class).setSelectedItem(Search.searchCategory.Albums);
			return null;
		});
		TestSupport.search("waves");
		TestSupport.waitFor(() -> table.getRowCount() == 1 && "Waves".equals(table.getValueAt(0, 2)), "the album");
		List<Object> rows = Arrays.asList("Waves", " >> Ripple", " >> Tide", " >> Undertow");
		TestSupport.click(table, 0, 1);
		TestSupport.waitFor(() -> table.getRowCount() == 4, "the album's songs");
		assertEquals(rows, TestSupport.onEdt(() -> Arrays.asList(table.getValueAt(0, 2), table.getValueAt(1, 2),
				table.getValueAt(2, 2), table.getValueAt(3, 2))));
		TestSupport.click(table, 0, 1);
		assertEquals(1, (int) TestSupport.onEdt(() -> table.getRowCount()));
		TestSupport.click(table, 0, 1);
		assertEquals(4, (int) TestSupport.onEdt(() -> table.getRowCount()));
		// requestsTo counts the logged request lines that contain the path, so a count of 1 shows
		// that the third click reused the songs already fetched.
		assertEquals(1, TestSupport.requestsTo("/members"));
		TestSupport.onEdt(() -> {
			new SongModel().expand(0, new ArrayList<NewElement>());
			return null;
		});
	}
}

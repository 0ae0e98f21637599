/*
 * Plays a song found through the local service, checks that the player's position moves forward,
 * then checks that a second click on the same cell stops the song. position reads the private
 * static field player of Player by reflection and returns -1 while that field is null.
 */
package lanranex.player;

import static org.junit.Assert.assertTrue;

import lanranex.ElementManager;
import lanranex.TestSupport;
import lanranex.misc.NewElement;
import lanranex.view.gdView;

import java.lang.reflect.Field;

import javax.swing.JTable;

import org.junit.Test;

public class PlayerTest {
	/* how far JLayer has played, in milliseconds */
	private static int position() throws Exception {
		Field f = Player.class.getDeclaredField("player");
		f.setAccessible(true);
		javazoom.jl.player.Player p = (javazoom.jl.player.Player) f.get(null);
		return p == null ? -1 : p.getPosition();
	}

	@Test
	public void playAdvancesAndMarksTheSongStopClearsIt() throws Exception {
		TestSupport.clean();
		TestSupport.standIn();
		TestSupport.start();
		TestSupport.waitFor(() -> gdView.statusPanel().isOnline(), "online");
		JTable results = gdView.searchPanel().getTable();
		TestSupport.search("undertow");
		TestSupport.waitFor(() -> results.getRowCount() == 1 && "Undertow".equals(results.getValueAt(0, 2)), "the song");
		NewElement song = TestSupport.onEdt(() -> ElementManager.elementAtIndex(0, ElementManager.CONST_SEARCHTABLE));
		TestSupport.click(results, 0, 1);
		// Column 1 of the search table holds 1 while the song plays and 0 after it stops.
		TestSupport.waitFor(() -> song.isPlaying() && results.getValueAt(0, 1).equals(1), "the song playing");
		// The position is sampled again half a second later and must be larger, which shows that
		// playback is progressing and not just that the flag was set.
		int before = position();
		Thread.sleep(500);
		assertTrue(position() > before);
		TestSupport.click(results, 0, 1);
		TestSupport.waitFor(() -> !song.isPlaying() && results.getValueAt(0, 1).equals(0), "the song stopped");
	}
}

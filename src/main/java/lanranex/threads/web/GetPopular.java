package lanranex.threads.web;

import lanranex.ElementManager;
import lanranex.view.Log;
import lanranex.view.gdView;

import java.util.HashMap;

import javax.swing.SwingUtilities;

/**
 * Fills the search table with the music service's popular songs: of all time, or of today (0),
 * this week (1) or this month (2).
 */
public class GetPopular implements Runnable {
	private static final String[] PERIODS = { "today", "week", "month" };
	private String period;

	public GetPopular() {
		period = "all";
	}

	public GetPopular(int mode) {
		period = PERIODS[mode];
	}

	@Override
	public void run() {
		try {
			HashMap[] songs = Grooveshark.call("popular", "period", period);
			ElementManager.clearCurrent();
			ElementManager.addElements(songs, 0);
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					gdView.searchPanel().showResults(Search.searchCategory.Songs);
				}
			});
		} catch (Exception e) {
			Log.error("Could not get the popular songs", e);
		}
	}
}

package lanranex.threads.web;

import lanranex.ElementManager;
import lanranex.view.Log;
import lanranex.view.gdView;

import java.util.HashMap;

import javax.swing.SwingUtilities;

/**
 * Asks the music service for one kind of result and hands it to ElementManager; when that kind
 * is the one shown, the search table shows it.
 */
public class Search implements Runnable {
	public enum searchCategory { NULL, Songs, Artists, Albums, Playlists }

	private static int running = 0;
	private String query;
	private searchCategory category;

	public Search(String query, String category) {
		this.query = query;
		this.category = searchCategory.valueOf(category);
	}

	/* the search indicator shows while any search runs */
	private static synchronized void running(int change) {
		running += change;
		final boolean active = running > 0;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				gdView.statusPanel().setSearching(active);
			}
		});
	}

	@Override
	public void run() {
		running(1);
		try {
			HashMap[] results = Grooveshark.call("search", "type", category.toString(), "query", query);
			// element types count from 0 for songs, the categories from 1
			ElementManager.addElements(results, category.ordinal() - 1);
			Log.info(results.length + " " + category + " found for \"" + query + "\"");
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if (gdView.searchPanel().activeCategory() == category)
						gdView.searchPanel().showResults(category);
				}
			});
		} catch (Exception e) {
			Log.error("Search for " + category + " failed", e);
		}
		running(-1);
	}
}

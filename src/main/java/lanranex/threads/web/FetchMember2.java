package lanranex.threads.web;

import lanranex.ElementManager;
import lanranex.misc.ContainerAction;
import lanranex.misc.NewElement;
import lanranex.view.Log;

import java.util.HashMap;

import javax.swing.SwingUtilities;

/**
 * Fetches the songs of an artist, album or playlist once, hands them to ElementManager, then
 * expands the group's row or downloads its songs, as its ContainerAction asks.
 */
public class FetchMember2 implements Runnable {
	public static final int ADD = 0;
	public static final int EXPAND = 1;
	/* the actions of the fetches that run, by the group's uniqueID */
	private static HashMap<String,ContainerAction> fetching = new HashMap<String,ContainerAction>();

	private NewElement el;

	public FetchMember2(NewElement el, ContainerAction action) {
		this.el = el;
		synchronized (FetchMember2.class) {
			fetching.put(el.uniqueID(), action);
		}
	}

	public static synchronized boolean isFetching(NewElement el) {
		return fetching.containsKey(el.uniqueID());
	}

	/**
	 * records, for a fetch that runs, what to do once it is done
	 * @param which ADD or EXPAND
	 */
	public static synchronized void setAction(boolean value, int which, NewElement el) {
		ContainerAction a = fetching.get(el.uniqueID());
		if (a == null)
			return;
		if (which == ADD)
			a.add = value;
		else
			a.expand = value;
	}

	private static synchronized ContainerAction done(NewElement el) {
		return fetching.remove(el.uniqueID());
	}

	@Override
	public void run() {
		try {
			Search.searchCategory type = el.isArtist() ? Search.searchCategory.Artists
					: el.isAlbum() ? Search.searchCategory.Albums : Search.searchCategory.Playlists;
			ElementManager.addChildren(el, Grooveshark.call("members", "type", type.toString(), "id", el.id()));
		} catch (Exception e) {
			Log.error("Could not fetch the songs", e);
		}
		final ContainerAction a = done(el);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (!el.childrenFetched()) {
					// the busy add and expand columns show their plain state again
					el.markAdded(false, false);
					if (a.expand)
						el.setCell(1, 0);
					return;
				}
				if (a.add)
					el.startDownload();
				if (a.expand) {
					try {
						el.expand();
					} catch (Exception e) {
						Log.error("Could not expand", e);
					}
				}
			}
		});
	}
}

/*
 * Runs a search when the button is pressed. The query is checked, the current elements are
 * cleared, the active category is searched first, and then every other category except NULL is
 * queued with the same query.
 */
package lanranex.view.eventlistener;

import lanranex.ElementManager;
import lanranex.gdText;
import lanranex.threads.gdThreads;
import lanranex.threads.web.Search;
import lanranex.view.Log;
import lanranex.view.gdView;
import lanranex.view.groups.SearchPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class searchButton {
	public static class actionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			Log.info("Search!");
			// A query that is blank after trimming, or equal ignoring case to the hint text from
			// gdText, starts nothing.
			SearchPanel sp = gdView.searchPanel();

			// check query string
			if (sp.searchString().trim().equalsIgnoreCase("")
					|| sp.searchString().equalsIgnoreCase(gdText.get("searchTxt")))
				return;

			// set query strings
			String qry = sp.searchString();

			// An exception is logged and stops the loop, but searches queued before it remain
			// queued.
			try {
				Search.searchCategory curr = sp.activeCategory();
				
				// remove elements if necessary
				ElementManager.clearCurrent();

				// execute search
				gdThreads.exec(new Search(qry, curr.toString()));

				// any search in the background...
				for (Search.searchCategory cat : Search.searchCategory.values()) {
					// curr was queued above and NULL is no real category, so each of the others is
					// searched exactly once.
					if (cat == Search.searchCategory.NULL || cat == curr)
						continue;
					gdThreads.exec(new Search(qry, cat.toString()));
				}
			} catch (Exception ex) {
				Log.error("Unable to perform search", ex);
			}
			
		}
	}
}

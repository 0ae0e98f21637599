package lanranex.view.buffer;

import lanranex.misc.HistoryEntry;
import lanranex.view.gdView;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

/**
 * History entries wait here until the History tab exists, then go into its table on the event
 * thread.
 */
public class HistoryBuffer {
	private ArrayList<HistoryEntry> entries = new ArrayList<HistoryEntry>();

	public synchronized void add(HistoryEntry e) {
		entries.add(e);
		attemptFlush();
	}

	public synchronized void attemptFlush() {
		if (gdView.historyPanel() == null || gdView.historyPanel().getModel() == null || entries.isEmpty())
			return;
		final ArrayList<HistoryEntry> list = new ArrayList<HistoryEntry>(entries);
		entries.clear();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				gdView.historyPanel().getModel().addEntryList(list);
			}
		});
	}
}

package lanranex.threads.web;

import lanranex.update.gdFetch;
import lanranex.update.gdUpdate;
import lanranex.view.Log;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * The update check at start: when the update server offers a newer program version, the user is
 * asked, and yes hands over to the updater.
 */
public class Lanranex implements Runnable {
	@Override
	public void run() {
		try {
			final gdUpdate.UpdateData update = gdFetch.fetch().getUpdate();
			if (update == null || !gdUpdate.checkUpdate(update.getProgramVersion(), gdUpdate.PROGRAM)) {
				Log.info("LanraNex is up to date");
				return;
			}
			Log.info("LanraNex v" + update.getProgramVersion() + " is available");
			final int[] answer = new int[1];
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					answer[0] = JOptionPane.showConfirmDialog(null,
							"LanraNex v" + update.getProgramVersion() + " is available:\n" + update.getDescription()
							+ "\n\nUpdate now?", "Update", JOptionPane.YES_NO_OPTION);
				}
			});
			if (answer[0] == JOptionPane.YES_OPTION)
				gdUpdate.update(update);
		} catch (Exception e) {
			Log.error("Could not check for updates", e);
		}
	}
}

/*
 * Turns each progress report of Download into a map of size, bytes and percent, and hands it with
 * the status to the Downloads tab on the Swing event thread, where the element's add column is set
 * too.
 */
package lanranex.threads.web;

import lanranex.misc.NewElement;
import lanranex.view.gdView;

import java.util.HashMap;

import javax.swing.SwingUtilities;

/**
 * A Download whose progress shows in the Downloads tab and in the element's row of the results.
 */
public class NewDownload extends Download {
	private NewElement element;

	public NewDownload(HashMap<String,Object> data, NewElement element) {
		super(data, null);
		this.element = element;
	}

	@Override
	protected void update(int size, int downloaded, final int status) {
		final HashMap<String,Object> progress = new HashMap<String,Object>();
		progress.put("size", size);
		progress.put("downloaded", downloaded);
		// Long keeps the product in range: 30,000,000 of 40,000,000 bytes gives 3,000,000,000
		// before the division, then 75. An unknown length (0 or -1) gives 0.
		progress.put("progress", size > 0 ? (int) (downloaded * 100L / size) : 0);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				gdView.downloadPanel().getModel().updateProgress(element, progress, status);
				if (status == PREPARING)
					element.markAdded(true, false);
				// ABORTED does neither here; stopDownload already cleared the mark and lowered the
				// count.
				if (status == FINISHED || status == ERROR) {
					element.markAdded(false, false);
					gdView.statusBar().decOverallDownloads();
				}
			}
		});
	}
}

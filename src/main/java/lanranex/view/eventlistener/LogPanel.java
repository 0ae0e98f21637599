/*
 * Supplies one shared mouse listener that puts the log pane's text on the system clipboard when
 * pressed.
 */
package lanranex.view.eventlistener;

import lanranex.view.gdView;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class LogPanel {
	static MouseAdapter copyLogMouseAdapter = new MouseAdapter() {
		public void mousePressed(MouseEvent e) {
			// copy() places the pane's selection on the clipboard. setContents below then replaces
			// it with the full text, so the clipboard ends up holding the whole log.
			gdView.logPanel().getLogPane().copy();
			StringSelection stringSelection = new StringSelection(gdView.logPanel().getLogPane()
					.getText());
			Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
			// A null owner means nothing is notified when another program later replaces these
			// contents.
			clipboard.setContents(stringSelection, null);

		}
	};

	/**
	 * @return the copyLogMouseAdapter
	 */
	 static public MouseAdapter getCopyLogMouseAdapter() {
		return copyLogMouseAdapter;
	}
}

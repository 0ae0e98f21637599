package lanranex.threads.web;

import lanranex.TestSupport;
import lanranex.gdApp;

import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Runs the program as main does, in a process of its own, and answers yes when it asks to update.
 */
public class UpdateCheckMain {
	public static void main(String[] args) throws Exception {
		gdApp.main(args);
		while (true) {
			for (Window w : Window.getWindows()) {
				JButton yes = w instanceof JDialog && w.isShowing() ? TestSupport.find((JDialog) w, JButton.class, "Yes") : null;
				if (yes != null)
					SwingUtilities.invokeLater(yes::doClick);
			}
			Thread.sleep(100);
		}
	}
}

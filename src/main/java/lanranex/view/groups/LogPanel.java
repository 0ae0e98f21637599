/*
 * Shows log messages in a read-only text area: addMsg formats each message on the event thread and
 * appends it unless the log level filters it out, and applyListeners gives the copy button its
 * adapter.
 */
package lanranex.view.groups;

import lanranex.gdSettings;
import lanranex.gdText;
import lanranex.view.Log;
import lanranex.view.gdGraphics;
import lanranex.view.gdPanel;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * The Log tab: every log message whose mode is below the log level setting, and a button that
 * copies the log.
 */
public class LogPanel extends gdPanel {
	/**
	 * A message's mode indexes this array, so modes run from 0 to 2.
	 */
	private static final String[] MODES = { "INFO", "ERROR", "DEBUG" };
	private JPanel panel;
	private JTextArea log;
	private JButton copy;

	@Override
	public void init() {
		gdText.addDefault("logTab", "Log");
		gdText.addDefault("logCopy", "Copy log");
		setIcon(gdGraphics.ImageIcon(gdGraphics.logtabIcon));
		panel = new JPanel();
		log = new JTextArea();
		log.setEditable(false);
		copy = new JButton();
		translate();
		setInit(true);
		// Log.flush is called only after setInit, once the text area exists.
		Log.flush();
	}

	@Override
	public void applyLayout() {
		panel.setLayout(new BorderLayout());
		panel.add(new JScrollPane(log), BorderLayout.CENTER);
		panel.add(copy, BorderLayout.SOUTH);
	}

	public void applyListeners() {
		copy.addMouseListener(lanranex.view.eventlistener.LogPanel.getCopyLogMouseAdapter());
	}

	public void addMsg(final Log.Message m) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// The level is read when the task runs, not when addMsg is called. A mode passes
				// only if it is below the level: level 2 keeps INFO (0) and ERROR (1) and drops
				// DEBUG (2), level 1 keeps INFO only.
				if (m.getMode() >= gdSettings.getLogLevel())
					return;
				String s = "[" + MODES[m.getMode()] + "] " + m.getMessage();
				if (m.getException() != null)
					s += ": " + m.getException();
				log.append(s + "\n");
			}
		});
	}

	public JTextArea getLogPane() {
		return log;
	}

	@Override
	public void translate() {
		setTitle(gdText.get("logTab"));
		copy.setText(gdText.get("logCopy"));
	}

	@Override
	public JPanel getMainComp() {
		return panel;
	}
}

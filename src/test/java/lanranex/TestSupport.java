package lanranex;

import lanranex.update.gdUpdate;
import lanranex.view.gdView;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Starts the program as main does, in the test's working folder, and reads its window.
 */
public class TestSupport {
	/* files the program keeps in its working folder, removed before each start */
	private static final String[] FILES = { "gd.settings", "gd.history", "dl", "lang" };

	public static void clean() throws Exception {
		for (String f : FILES)
			if (new File(gdSettings.homePath() + f).exists())
				Files.walk(new File(gdSettings.homePath() + f).toPath()).sorted(Comparator.reverseOrder())
						.forEach(p -> p.toFile().delete());
	}

	/* the requests the stand-in took, one line each */
	public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	/**
	 * starts the stand-in in stubs/ on a free port and points the program's addresses at it; it
	 * offers the given program version, or this one, so that no update dialog blocks the window
	 */
	public static Process standIn(String... args) throws Exception {
		if (args.length == 0)
			args = new String[] { gdUpdate.VERSION.toString() };
		ArrayList<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
				"-cp", System.getProperty("java.class.path"), "-Dstubs.dir=" + System.getProperty("stubs.dir"),
				System.getProperty("stubs.dir") + "/StandIn.java", "0"));
		cmd.addAll(Arrays.asList(args));
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream()));
		String url = "http://127.0.0.1:" + out.readLine().replace("listening on ", "");
		System.setProperty("lanranex.service", url);
		System.setProperty("lanranex.updates", url + "/update");
		System.setProperty("lanranex.langs", url + "/gd.langs");
		Thread reader = new Thread(() -> {
			try {
				for (String line; (line = out.readLine()) != null;)
					requests.add(line);
			} catch (Exception e) {
			}
		});
		reader.setDaemon(true);
		reader.start();
		Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
		return p;
	}

	public static long requestsTo(String path) {
		synchronized (requests) {
			return requests.stream().filter(r -> r.contains(" " + path)).count();
		}
	}

	/**
	 * starts the program; without a stand-in its addresses point at a closed port of this machine
	 */
	public static void start(String... args) throws Exception {
		for (String p : new String[] { "lanranex.service", "lanranex.updates", "lanranex.langs" })
			System.getProperties().putIfAbsent(p, "http://127.0.0.1:1");
		gdApp.main(args);
		waitFor(() -> gdView.logPanel() != null && gdView.logPanel().isInit(), "the window");
	}

	public static void waitFor(Callable<Boolean> condition, String what) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!onEdt(condition)) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what + ", log:\n"
						+ (gdView.logPanel() == null ? "" : gdView.logPanel().getLogPane().getText()));
			Thread.sleep(50);
		}
	}

	public static <T> T onEdt(Callable<T> c) throws Exception {
		if (SwingUtilities.isEventDispatchThread())
			return c.call();
		FutureTask<T> task = new FutureTask<T>(c);
		SwingUtilities.invokeAndWait(task);
		return task.get();
	}

	/**
	 * types the query into the Search tab and presses its search button
	 */
	public static void search(String query) throws Exception {
		onEdt(() -> {
			find(gdView.searchPanel().getMainComp(), JTextField.class).setText(query);
			find(gdView.searchPanel().getMainComp(), JButton.class, "Search").doClick();
			return null;
		});
	}

	/**
	 * presses and releases the mouse over a cell, as a click on it does
	 */
	public static void click(JTable table, int row, int col) throws Exception {
		onEdt(() -> {
			Rectangle r = table.getCellRect(row, col, false);
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED })
				table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), 0,
						(int) r.getCenterX(), (int) r.getCenterY(), 1, false));
			return null;
		});
	}

	/**
	 * presses the mouse on a component, as a click on it starts
	 */
	public static void press(Component c) throws Exception {
		onEdt(() -> {
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 1, 1, 1, false));
			return null;
		});
	}

	public static <T extends Component> T find(Container root, Class<T> type) {
		return find(root, type, null);
	}

	/**
	 * @return the first component of the type below root, with the text if one is given
	 */
	public static <T extends Component> T find(Container root, Class<T> type, String text) {
		for (Component c : root.getComponents()) {
			String label = c instanceof JLabel ? ((JLabel) c).getText() : c instanceof AbstractButton ? ((AbstractButton) c).getText() : null;
			if (type.isInstance(c) && (text == null || text.equals(label)))
				return type.cast(c);
			if (c instanceof Container) {
				T t = find((Container) c, type, text);
				if (t != null)
					return t;
			}
		}
		return null;
	}
}

package lanranex;

import lanranex.view.gdView;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

/**
 * Starts the program as main does, in the test's working folder, and reads its window.
 */
public class TestSupport {
	/* files the program keeps in its working folder, removed before each start */
	private static final String[] FILES = { "gd.settings", "gd.history" };

	public static void clean() {
		for (String f : FILES)
			new File(gdSettings.homePath() + f).delete();
	}

	public static void start(String... args) throws Exception {
		gdApp.main(args);
		waitFor(() -> gdView.logPanel() != null && gdView.logPanel().isInit(), "the window");
	}

	public static void waitFor(BooleanSupplier condition, String what) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!onEdt(() -> condition.getAsBoolean())) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
			Thread.sleep(50);
		}
	}

	public static <T> T onEdt(Callable<T> c) throws Exception {
		FutureTask<T> task = new FutureTask<T>(c);
		SwingUtilities.invokeAndWait(task);
		return task.get();
	}

	public static <T extends Component> T find(Container root, Class<T> type) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c))
				return type.cast(c);
			if (c instanceof Container) {
				T t = find((Container) c, type);
				if (t != null)
					return t;
			}
		}
		return null;
	}
}

/*
 * Starts the program once for the whole class, in debug mode and with the service addresses left
 * at a closed local port. It then checks the window's five tabs and three menus, the welcome and
 * debug log lines, the logged connect failure, and the log copy button. Last it checks that File,
 * Exit ends the program, which runs in a separate process.
 */
package lanranex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import lanranex.view.gdView;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import org.junit.BeforeClass;
import org.junit.Test;

public class gdAppTest {
	/**
	 * clean removes the settings, history, download and language files, so this run does not
	 * depend on files left by earlier tests.
	 */
	@BeforeClass
	public static void start() throws Exception {
		TestSupport.clean();
		TestSupport.start("--debug");
	}

	@Test
	public void startOpensWindowWithTabsAndLogsWelcome() throws Exception {
		JFrame frame = gdView.MainFrame().getMainComp();
		TestSupport.waitFor(() -> frame.isShowing(), "the frame");
		JTabbedPane tabs = TestSupport.onEdt(() -> TestSupport.find(frame.getContentPane(), JTabbedPane.class));
		assertEquals(5, (int) TestSupport.onEdt(() -> tabs.getTabCount()));
		String[] titles = { "Search", "Downloads", "History", "Settings", "Log" };
		for (int i = 0; i < titles.length; i++) {
			final int tab = i;
			assertEquals(titles[i], TestSupport.onEdt(() -> tabs.getTitleAt(tab)));
		}
		assertEquals(3, (int) TestSupport.onEdt(() -> frame.getJMenuBar().getMenuCount()));
		TestSupport.waitFor(() -> gdView.logPanel().getLogPane().getText().contains("Welcome to LanraNex")
				&& gdView.logPanel().getLogPane().getText().contains("Enabled Debugmodus"), "the welcome lines");
	}

	@Test
	public void unreachableServiceIsLoggedAndLeavesItOffline() throws Exception {
		TestSupport.waitFor(() -> gdView.logPanel().getLogPane().getText().contains("Could not connect to the music service"),
				"the failed connect");
		// No local service is started here, so the connect fails and the status panel must stay
		// offline.
		assertFalse(TestSupport.onEdt(() -> gdView.statusPanel().isOnline()));
	}

	@Test
	public void copyButtonPutsTheLogOnTheClipboard() throws Exception {
		TestSupport.waitFor(() -> gdView.logPanel().getLogPane().getText().contains("Welcome to LanraNex"), "the log");
		// the log as it was when the button was pressed: later lines come on the event thread too
		String log = TestSupport.onEdt(() -> {
			TestSupport.press(TestSupport.find(gdView.logPanel().getMainComp(), JButton.class, "Copy log"));
			return gdView.logPanel().getLogPane().getText();
		});
		assertEquals(log, Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
	}

	@Test
	public void menuExitEndsTheProgram() throws Exception {
		// ExitMain runs in a child JVM because exiting would end this test JVM too. ExitMain calls
		// System.exit(1) if it is still alive 30 s after the click, so only an exit value of 0
		// shows that the menu item ended the program.
		ArrayList<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
				"-cp", System.getProperty("java.class.path"), ExitMain.class.getName()));
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		// waitFor returns false if the child has not ended within 30 seconds.
		assertEquals(true, p.waitFor(30, TimeUnit.SECONDS));
		assertEquals(0, p.exitValue());
	}
}

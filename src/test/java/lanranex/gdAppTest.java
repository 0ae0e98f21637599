package lanranex;

import static org.junit.Assert.assertEquals;

import lanranex.view.gdView;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import org.junit.Test;

public class gdAppTest {
	@Test
	public void startOpensWindowWithTabsAndLogsWelcome() throws Exception {
		TestSupport.clean();
		TestSupport.start("--debug");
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
}

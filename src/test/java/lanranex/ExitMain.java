package lanranex;

import lanranex.view.gdView;

import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;

/**
 * Runs the program as main does, in a process of its own, and chooses File, Exit.
 */
public class ExitMain {
	public static void main(String[] args) throws Exception {
		TestSupport.start(args);
		JMenuItem exit = TestSupport.onEdt(() -> gdView.mainMenu().getMainComp().getMenu(0).getItem(2));
		TestSupport.onEdt(() -> {
			exit.dispatchEvent(new MouseEvent(exit, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
			return null;
		});
		Thread.sleep(30000);
		System.exit(1);
	}
}

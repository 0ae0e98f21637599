/*
 * Keeps every main window part in static fields and builds them. init switches to the system look
 * and feel and queues gdStarter, which runs createAndShowGUI on the Swing event thread. That
 * method creates, initializes and lays out each part, wires parents to children, adds the tabs and
 * shows the frame. The accessors return null until it has run, so callers such as Log must wait
 * for it.
 */
package lanranex.view;

import lanranex.view.buffer.DownloadBuffer;
import lanranex.view.buffer.HistoryBuffer;
import lanranex.view.groups.AdPanel;
import lanranex.view.groups.ContentPanel;
import lanranex.view.groups.DownloadPanel;
import lanranex.view.groups.HistoryPanel;
import lanranex.view.groups.LogPanel;
import lanranex.view.groups.MainFrame;
import lanranex.view.groups.MainMenu;
import lanranex.view.groups.SearchPanel;
import lanranex.view.groups.SettingsPanel;
import lanranex.view.groups.StatusBar;
import lanranex.view.groups.StatusPanel;
import lanranex.view.groups.TabbedPane;
import lanranex.view.groups.UserPanel;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

public class gdView {

	private static UIDefaults def = UIManager
		      .getLookAndFeelDefaults();

	
	
	private static MainFrame mainFrame;
	private static StatusBar statusBar;
	private static ContentPanel contentPanel;
	private static AdPanel adPanel;
	private static TabbedPane tpane;
	private static StatusPanel statusPanel;
	
	private static SearchPanel searchPanel;
	private static DownloadPanel downloadPanel;
	private static HistoryPanel historyPanel;
	private static UserPanel userPanel;
	private static SettingsPanel settingsPanel;
	private static LogPanel logPanel;
	

	
	private static MainMenu mainMenu;
	
	protected gdView(){
		throw new AssertionError();
	}
	
	
	/**
	 * Needs createAndShowGUI to have run, since mainFrame is null before that.
	 */
	public static void shutdown(){
		mainFrame.getMainComp().dispose();
	}
	
	public static void init(){
		try {
		     // A failure here only prints the trace, leaving Swing's default look and feel in
		     // place.
		     UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName()); 
		} catch (Exception e) { e.printStackTrace(); }
		
		// init returns before any part exists; building happens later on the event thread.
		SwingUtilities.invokeLater( gdStarter.getInstance() );
	}
	
	
	
	
	/**
	 * Created at class load, independently of the GUI parts.
	 */
	public final static HistoryBuffer HistoryBuffer = new HistoryBuffer();
	public final static DownloadBuffer DownloadBuffer = new DownloadBuffer();
	
	public static SearchPanel searchPanel(){
		return searchPanel;
	}
	
	public static DownloadPanel downloadPanel(){
		return downloadPanel;
	}
	public static HistoryPanel historyPanel(){
		return historyPanel;
	}
	public static UserPanel userPanel(){
		return userPanel;
	}
	public static SettingsPanel settingsPanel(){
		return settingsPanel;
	}
	public static LogPanel logPanel(){
		return logPanel;
	}
	public static StatusPanel statusPanel(){
		return statusPanel;
	}
	
	public static MainMenu mainMenu(){
		return mainMenu;
	}
	
	public static MainFrame MainFrame(){
		return mainFrame;
	}
	
	public static StatusBar statusBar(){
		return statusBar;
	}
	
	public static void createAndShowGUI() {
		mainFrame = new MainFrame();
		mainFrame.init();
		// Closing the window ends the whole JVM.
		mainFrame.getMainComp().setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
		
		statusBar = new StatusBar();
		statusBar.init();
		statusBar.applyLayout();
		
		
		
		contentPanel = new ContentPanel();
		contentPanel.init();
		
		
		adPanel = new AdPanel();
		adPanel.init();
		adPanel.applyListeners();
		
		tpane = new TabbedPane();
		tpane.init();
		
		
		statusPanel = new StatusPanel();
		statusPanel.init();
		statusPanel.applyLayout();
		
		// Both children are initialized before being handed to the content panel, and its layout
		// is applied only after.
		contentPanel.setChildren(tpane, statusPanel);
		contentPanel.applyLayout();
		
		
		mainFrame.setChildren(contentPanel, statusBar, adPanel);
		mainFrame.applyLayout();
		
		
		mainMenu = new MainMenu();
		mainMenu.init();
		mainMenu.applyListeners();
		mainFrame.getMainComp().setJMenuBar( mainMenu.getMainComp() );
		
		
		
		searchPanel = new SearchPanel(); 
		searchPanel.init();	
		searchPanel.applyLayout();
		// Tabs appear in addTab order: search, download, history, settings, log.
		tpane.addTab(searchPanel.getTitle(), 
				searchPanel.getIcon(), searchPanel.getMainComp());
		
		

		downloadPanel = new DownloadPanel();
		downloadPanel.init();
		downloadPanel.applyLayout();
		tpane.addTab(downloadPanel.getTitle(),
				downloadPanel.getIcon(), downloadPanel.getMainComp());
		
		
		// Runs only after downloadPanel is assigned, because downloadPanel() returns null before
		// that.
		searchPanel.linkDownloadPanel();
		
		
		
		historyPanel = new HistoryPanel();
		historyPanel.init();
		historyPanel.applyLayout();
		tpane.addTab(historyPanel.getTitle(),
				historyPanel.getIcon(), historyPanel.getMainComp());
		
		// The user panel is built but, unlike the others, not added as a tab.
		userPanel = new UserPanel();
		userPanel.init();
		userPanel.applyLayout();

		
		settingsPanel = new SettingsPanel();
		settingsPanel.init();
		settingsPanel.applyLayout();
		settingsPanel.applyListeners();
	    

		tpane.addTab(settingsPanel.getTitle(),
				settingsPanel.getIcon(), settingsPanel.getMainComp());
		
		
		
		logPanel = new LogPanel();
		logPanel.init();
		logPanel.applyLayout();
		logPanel.applyListeners();
		
		tpane.addTab(logPanel.getTitle(),
				logPanel.getIcon(), logPanel.getMainComp());

		
		// Shown last, once every tab and the menu bar are in place.
		mainFrame.display();

	}
}

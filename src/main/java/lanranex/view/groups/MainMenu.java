/*
 * Builds the menu bar with three menus: File holds the open-folder and exit items split by a
 * separator, Popular holds four song lists, and Links holds three link items. init creates and
 * nests every item and sets its text, applyListeners attaches the click handlers from
 * eventlistener.MainMenu, and applyLayout has nothing to do since the bar is assembled in init.
 */
package lanranex.view.groups;

import lanranex.gdText;
import lanranex.view.gdGroup;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * The menu bar, its items wired to the adapters of eventlistener.MainMenu.
 */
public class MainMenu extends gdGroup {
	private JMenuBar bar;
	private JMenu file, popular, links;
	private JMenuItem openFolder, exit, popularAll, popularToday, popularWeek, popularMonth, forum, twitter, facebook;

	@Override
	public void init() {
		// Each of the twelve keys read in translate gets its default here, before translate first
		// runs below.
		gdText.addDefault("menuFile", "File");
		gdText.addDefault("menuOpenFolder", "Open music folder");
		gdText.addDefault("menuExit", "Exit");
		gdText.addDefault("menuPopular", "Popular");
		gdText.addDefault("menuPopularAll", "Popular songs");
		gdText.addDefault("menuPopularToday", "Today");
		gdText.addDefault("menuPopularWeek", "This week");
		gdText.addDefault("menuPopularMonth", "This month");
		gdText.addDefault("menuLinks", "Links");
		gdText.addDefault("menuForum", "Support forum");
		gdText.addDefault("menuTwitter", "Twitter");
		gdText.addDefault("menuFacebook", "Facebook");
		bar = new JMenuBar();
		file = new JMenu();
		popular = new JMenu();
		links = new JMenu();
		openFolder = new JMenuItem();
		exit = new JMenuItem();
		popularAll = new JMenuItem();
		popularToday = new JMenuItem();
		popularWeek = new JMenuItem();
		popularMonth = new JMenuItem();
		forum = new JMenuItem();
		twitter = new JMenuItem();
		facebook = new JMenuItem();
		// Insertion order is display order: top to bottom within a menu, left to right on the bar.
		file.add(openFolder);
		file.addSeparator();
		file.add(exit);
		popular.add(popularAll);
		popular.add(popularToday);
		popular.add(popularWeek);
		popular.add(popularMonth);
		links.add(forum);
		links.add(twitter);
		links.add(facebook);
		bar.add(file);
		bar.add(popular);
		bar.add(links);
		// translate sets the text of every menu and item, so all of them must be created above.
		translate();
		setInit(true);
	}

	/**
	 * Reads every item, so it must run after init.
	 */
	public void applyListeners() {
		openFolder.addMouseListener(lanranex.view.eventlistener.MainMenu.getOpenMusicFolderMouseAdapter());
		exit.addMouseListener(lanranex.view.eventlistener.MainMenu.getExitMouseAdapter());
		// The all-time item uses the overload with no argument; Today, This week and This month
		// pass 0, 1 and 2.
		popularAll.addMouseListener(lanranex.view.eventlistener.MainMenu.getPopularSongsMouseAdapter());
		popularToday.addMouseListener(lanranex.view.eventlistener.MainMenu.getPopularSongsMouseAdapter(0));
		popularWeek.addMouseListener(lanranex.view.eventlistener.MainMenu.getPopularSongsMouseAdapter(1));
		popularMonth.addMouseListener(lanranex.view.eventlistener.MainMenu.getPopularSongsMouseAdapter(2));
		forum.addMouseListener(lanranex.view.eventlistener.MainMenu.getSupportForumsMouseAdapter());
		twitter.addMouseListener(lanranex.view.eventlistener.MainMenu.getTwitterMouseAdapter());
		facebook.addMouseListener(lanranex.view.eventlistener.MainMenu.getFacebookMouseAdapter());
	}

	@Override
	public void applyLayout() {
	}

	@Override
	public void translate() {
		file.setText(gdText.get("menuFile"));
		openFolder.setText(gdText.get("menuOpenFolder"));
		exit.setText(gdText.get("menuExit"));
		popular.setText(gdText.get("menuPopular"));
		popularAll.setText(gdText.get("menuPopularAll"));
		popularToday.setText(gdText.get("menuPopularToday"));
		popularWeek.setText(gdText.get("menuPopularWeek"));
		popularMonth.setText(gdText.get("menuPopularMonth"));
		links.setText(gdText.get("menuLinks"));
		forum.setText(gdText.get("menuForum"));
		twitter.setText(gdText.get("menuTwitter"));
		facebook.setText(gdText.get("menuFacebook"));
	}

	@Override
	public JMenuBar getMainComp() {
		return bar;
	}
}

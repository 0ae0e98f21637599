/*
 * Holds the listeners for the main menu entries, and each one acts on mouse release. They open the
 * download folder or a fixed web page through java.awt.Desktop, shut the app down, or queue a
 * GetPopular task on gdThreads. Each listener is one static instance returned by its getter, so
 * every component given it shares the same object. The exception is the getter that takes a mode,
 * which builds a new listener on each call. Desktop actions run only when Desktop is supported and
 * drop any Throwable, so a failed open shows the user nothing.
 */
package lanranex.view.eventlistener;

import lanranex.gdApp;
import lanranex.gdSettings;
import lanranex.threads.gdThreads;
import lanranex.threads.web.GetPopular;

import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URI;

public class MainMenu {
	static MouseAdapter openMusicFolderMouseAdapter = new MouseAdapter(){
		@Override
		public void mouseReleased(MouseEvent e) { 
			// The download path from gdSettings is turned into a file URI and passed to
			// Desktop.browse.
			if (Desktop.isDesktopSupported()) {
				try {
					Desktop.getDesktop().browse(new File(gdSettings.getDlPath()).toURI());
				} catch (Throwable t) {/*ignore...*/}
				
			}
		}
	};
	static MouseAdapter exitMouseAdapter = new MouseAdapter(){
		@Override
		public void mouseReleased(MouseEvent e) { gdApp.shutdown(); }
	};
	static MouseAdapter popularSongsMouseAdapter = new MouseAdapter(){
		@Override
		public void mouseReleased(MouseEvent e) { 
			// The no-argument GetPopular is queued here. The three adapters below differ only in
			// the mode number 0, 1 or 2 they pass.
			gdThreads.execute(new GetPopular() );
		}
	};
	static MouseAdapter popularTodaySongsMouseAdapter = new MouseAdapter(){
		@Override
		public void mouseReleased(MouseEvent e) { 
			gdThreads.execute(new GetPopular( 0) );
		}
	};
	static MouseAdapter popularWeekSongsMouseAdapter = new MouseAdapter(){
		@Override
		public void mouseReleased(MouseEvent e) { 
			gdThreads.execute(new GetPopular( 1) );
		}
	};
	static MouseAdapter popularMonthSongsMouseAdapter = new MouseAdapter(){
		@Override
		public void mouseReleased(MouseEvent e) { 
			gdThreads.execute(new GetPopular( 2) );
		}
	};
	static MouseAdapter supportForumsMouseAdapter = new MouseAdapter(){
		@Override
		public void mouseReleased(MouseEvent e) {
			if (Desktop.isDesktopSupported()) {
				try {
			      // Both a URISyntaxException from new URI and an IOException from browse end in
			      // this catch and are dropped.
			      Desktop.getDesktop().browse(new URI("http://board.musicapp.example"));
			    } catch (Throwable t) {/*ignore...*/}
			}
		}
	};
	static MouseAdapter twitterMouseAdapter = new MouseAdapter(){
		@Override
		public void mouseReleased(MouseEvent e) {
			if (Desktop.isDesktopSupported()) {
				try {
			      Desktop.getDesktop().browse(new URI("http://twitter.com/exampleapp"));
			    } catch (Throwable t) {/*ignore...*/}
			}
		}
	};
	static MouseAdapter facebookMouseAdapter = new MouseAdapter(){
		@Override
		public void mouseReleased(MouseEvent e) {
			if (Desktop.isDesktopSupported()) {
				try {
			      Desktop.getDesktop().browse(new URI("http://facebook.com/exampleapp"));
			    } catch (Throwable t) {/*ignore...*/}
			}
		}
	};

	/**
	 * @return the openMusicFolderMouseAdapter
	 */
	public static MouseAdapter getOpenMusicFolderMouseAdapter() {
		return openMusicFolderMouseAdapter;
	}
	/**
	 * @return the exitMouseAdapter
	 */
	public static MouseAdapter getExitMouseAdapter() {
		return exitMouseAdapter;
	}
	/**
	 * @return the popularSongsMouseAdapter
	 */
	public static MouseAdapter getPopularSongsMouseAdapter() {
		return popularSongsMouseAdapter;
	}
	/**
	 * @return a new adapter loading the popular songs for the given mode
	 */
	
	public static MouseAdapter getPopularSongsMouseAdapter(final int mode) { 
		
		// mode is final so the anonymous listener can capture it, and each call returns a distinct
		// listener bound to that mode.
		return new MouseAdapter(){
		@Override
			public void mouseReleased(MouseEvent e) { 
			
			gdThreads.execute(new GetPopular(mode));
			}
		};
	}
	/**
	 * @return the supportForumsMouseAdapter
	 */
	public static MouseAdapter getSupportForumsMouseAdapter() {
		return supportForumsMouseAdapter;
	}
	/**
	 * @return the twitterMouseAdapter
	 */
	 public static MouseAdapter getTwitterMouseAdapter() {
		return twitterMouseAdapter;
	}
	 /**
	 * @return the facebookMouseAdapter
	 */
	public static MouseAdapter getFacebookMouseAdapter() {

		return facebookMouseAdapter;
	}
}

package lanranex.player;

import lanranex.misc.NewElement;
import lanranex.threads.web.Grooveshark;
import lanranex.view.Log;

import javax.swing.SwingUtilities;

/**
 * Plays one song at a time from the music service, decoded by JLayer on a thread of its own. The
 * song's row shows stop while it plays.
 */
public class Player {
	private static NewElement playing;
	private static javazoom.jl.player.Player player;

	private Player() { throw new AssertionError(); }

	public static synchronized NewElement playing() {
		return playing;
	}

	/**
	 * stops the song that plays, then plays el
	 */
	public static void play(final NewElement el) {
		stop();
		new Thread(new Runnable() {
			public void run() {
				javazoom.jl.player.Player p = null;
				try {
					p = new javazoom.jl.player.Player(Grooveshark.song(el.id()).getInputStream());
					synchronized (Player.class) {
						playing = el;
						player = p;
					}
					mark(el, 1);
					p.play();
				} catch (Exception e) {
					Log.error("Could not play the song", e);
				}
				synchronized (Player.class) {
					if (player == p) {
						playing = null;
						player = null;
					}
				}
				mark(el, 0);
			}
		}, "Player").start();
	}

	public static synchronized void stop() {
		if (player != null)
			player.close();
	}

	/* shows play (0) or stop (1) in the song's play column */
	private static void mark(final NewElement el, final int value) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				el.setCell(1, value);
			}
		});
	}
}

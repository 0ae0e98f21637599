/*
 * Keeps the logged-in user's name, password and service user object in static fields and lets
 * other threads wait for a login. Both setActive(true) and read() release a latch that
 * attendActive() waits on, while setActive(false) swaps in a fresh latch so later waiters block
 * again. read() and store() move usr and pwd through a properties file in the directory given by
 * gdSettings.homePath().
 */
package lanranex;

import lanranex.grooveshark.json.method.jsonAuthUsr;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class gdUser {
	private static final int	EXPIRY		= 10;		// expiry time for "finished"-waiting-methods (in sec)
	
	private	static final String	USER		= "gd.user";
	private	static final String	COMMENT		= "this is the gd userfile";

	private static jsonAuthUsr.gsUser gsUser = null;
	public static synchronized void setGSUser(jsonAuthUsr.gsUser gsu) { gsUser = gsu; }
	public static synchronized jsonAuthUsr.gsUser gsUser() { return gsUser; }
	
	private	gdUser() { throw new AssertionError(); }
	private static String usr;
	public static synchronized void setUsr(String usr) { gdUser.usr = usr; }
	public static synchronized String usr() { return usr; }
	
	private static String pwd;
	public static synchronized void setPwd(String pwd) { gdUser.pwd = pwd; }
	public static synchronized String pwd() { return pwd; }

	/*login*/
	private static boolean active = false;
	/**
	 * Volatile so waiters see a swapped latch; with a count of 1, one countDown releases every
	 * waiter.
	 */
	private static volatile CountDownLatch attendActive = new CountDownLatch(1);
	/**
	 * A CountDownLatch cannot be reset, so false must replace it; counting down an already
	 * released latch does nothing.
	 */
	public static synchronized void setActive(boolean bool) {
		if (bool) {
			attendActive.countDown();
		} else {
			attendActive	= new CountDownLatch(1);
		}
		active = bool;
	}
	public static synchronized boolean active() {
		return active;
	}
	
	/**
	 * Waits at most EXPIRY seconds, then reports active(), so a timeout or interrupt yields false
	 * unless a login happened; the interrupt flag is restored.
	 */
	public static boolean attendActive() {
		try {
			attendActive.await(EXPIRY, TimeUnit.SECONDS);
		} catch (InterruptedException e) { Thread.currentThread().interrupt(); }
		return active();
	}
	
	
	public static boolean read() throws IOException {
		Properties props = new Properties();
		String path = gdSettings.homePath();
		try (FileInputStream fs = new FileInputStream(path + gdSettings.SEPARATOR + USER)) {
			props.load(fs);
		}
		// Without both keys nothing changes and false is returned.
		if (props.containsKey("usr") && props.containsKey("pwd")) {
			synchronized (gdUser.class) {
				usr = props.get("usr").toString();
				pwd = props.get("pwd").toString();
				active = true;
				attendActive.countDown();
			}
			return true;
		}
		
		return false;
	}
	
	public static boolean store() throws IOException {
		
		Properties props = new Properties();
		// Properties rejects null values, so usr and pwd must be set first.
		props.put("usr", usr);
		props.put("pwd", pwd);
		String	path	= gdSettings.homePath();
		File 	usr 	= new File(path + gdSettings.SEPARATOR + USER);

		if (!usr.isFile() && !usr.createNewFile())
			return false;
		try (FileOutputStream fs = new FileOutputStream(usr.getPath())) {
			props.store(fs, COMMENT);
		}
		return true;
	}

	private static String blur(String plain) {
		return "";
	}

	private static String unblur(String blur) {
		return "";
	}

	public static void v() {
	}
	
}

/*
 * Holds two private constants and cannot be instantiated, because its constructor throws
 * AssertionError.
 */
package lanranex;

public class gdNotify {
	private final static int EXPIRY = 5;
	private final static String GD = "http://notify.example/msg.php";

	private gdNotify() {
		throw new AssertionError();
	}

}

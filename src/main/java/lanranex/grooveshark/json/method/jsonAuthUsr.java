package lanranex.grooveshark.json.method;

/**
 * The music service's answer to a sign-in. Sign-in is not offered: gdUser only holds it.
 */
public class jsonAuthUsr {
	public static class gsUser {
	}
}

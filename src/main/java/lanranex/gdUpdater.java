/*
 * Groups static update entry points with a version constant of 0.0.
 */
package lanranex;

public class gdUpdater {
	private static final double VERSION		= 0.0;
	public static void checkUpdate() {
	}
	
	public static void updateProperties() {}
	
	public static void selfUpdate() {}
}

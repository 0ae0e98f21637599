package lanranex.misc;

/**
 * What FetchMember2 does once the songs of an artist, album or playlist are fetched: expand them
 * under its row, add them to the downloads, or both.
 */
public class ContainerAction {
	public boolean expand;
	public boolean add;

	public ContainerAction(boolean expand, boolean add) {
		this.expand = expand;
		this.add = add;
	}
}

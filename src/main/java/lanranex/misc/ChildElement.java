package lanranex.misc;

import java.util.HashMap;

/**
 * A member row of the view.components search table: a song shown under its parent.
 */
public class ChildElement extends Element {
	private ParentElement parent;

	public ChildElement(String songId, ParentElement parent) {
		super(songId, parent.getCategory(), 1);
		this.parent = parent;
	}

	/**
	 * takes the song's data from the member list of its parent
	 */
	public void fetchData() {
		HashMap[] member = parent.getMember();
		if (member == null)
			return;
		for (HashMap m : member) {
			if (m.get("SongID") != null && m.get("SongID").toString().equals(id))
				data = m;
		}
	}
}

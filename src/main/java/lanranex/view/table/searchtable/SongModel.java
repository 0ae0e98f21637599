/*
 * Builds the five-column song search table (add flag, play flag, song, artist, album), one row per
 * element. When built from data, it first clears the previous search-table entries in
 * ElementManager and then registers each element as its row is added.
 */
package lanranex.view.table.searchtable;

import lanranex.ElementManager;
import lanranex.misc.NewElement;

import java.util.ArrayList;
import java.util.HashMap;

public class SongModel extends SearchModel{
	/**
	 * This constructor sets only the header; it neither adds rows nor clears ElementManager's
	 * search-table entries.
	 */
	public SongModel() {
		super(CONST_MODEL_SONG);
		header = new String[] { "add", "play", "Song", "Artist", "Album" };
	}
	
	public SongModel(ArrayList<NewElement> data) {
		super(CONST_MODEL_SONG);
		header = new String[] { "add", "play", "Song", "Artist", "Album" };
		/* Clear the search table entries in ElementManager. */
		ElementManager.clearTable(ElementManager.CONST_SEARCHTABLE);
		for(NewElement e : data) addRow(e);
	}
	
	/* append data of e to table */
	private void addRow(NewElement e){
		ArrayList<Object> l = new ArrayList<Object>();
		HashMap<String, Object> data = e.data();

		// The name prefers SongName and falls back to Name. Missing fields show the placeholders
		// "NAME", "ARTIST" and "Album" instead of failing.
		String name;
		if(data.get("SongName") != null) {
			name = data.get("SongName").toString();
		} else if(data.get("Name") != null) {
			name = data.get("Name").toString();
		} else {
			name = "NAME";
		}
		
		String artist;
		if(data.get("ArtistName") != null) {
			artist = data.get("ArtistName").toString();
		} else {
			artist = "ARTIST";
		}
		
		String album;
		if(data.get("AlbumName") != null) {
			album = data.get("AlbumName").toString();
		} else {
			album = "Album";
		}
		
		int add = (e.inDownloadManager() ? 1 : 0);
		// Both flags are 1 or 0; the mouse adapter reads column 1 to decide between play and stop.
		int play = (e.isPlaying() ? 1 : 0);

		l.add(add);
		l.add(play);
		l.add(name);
		l.add(artist);
		l.add(album);

		realData.addRow(l);
		/* update the ElementManager */
		ElementManager.setElementIndex(e.uniqueID(), ElementManager.CONST_SEARCHTABLE);
	}

	@Override
	public void updateModelData() {
	}

}

/*
 * Builds a three-column search table of groups (artists, albums or playlists) with an add flag, an
 * expand flag and a name. Each row's element is registered with ElementManager under the
 * search-table key, so actions can look up elements by row. A group row can later be expanded,
 * which inserts " >> " child rows right below it, or collapsed, which removes a given number of
 * rows below it. Both fire Swing table events and set the group's expand flag in column 1, and
 * every insert or removal is mirrored in ElementManager so its row indexes stay in step with the
 * table.
 */
package lanranex.view.table.searchtable;

import lanranex.ElementManager;
import lanranex.misc.NewElement;

import java.util.ArrayList;
import java.util.HashMap;

public class GroupModel extends SearchModel {

	public GroupModel(int type, ArrayList<NewElement> data) {
		super(CONST_MODEL_GROUP);
		/* Clear the search table entries in ElementManager. */
		ElementManager.clearTable(ElementManager.CONST_SEARCHTABLE);
		// Type 1 selects artists, 2 albums and 3 playlists; any other value leaves the header
		// unset and adds no rows.
		switch (type) {
			case 1 :
				header = new String[] { "add", "expand", "Artist" };
				for(NewElement e : data) addArtistRow(e);
				break;
			case 2 :
				header = new String[] { "add", "expand", "Album" };
				for(NewElement e : data) addAlbumRow(e);
				break;
			case 3 :
				header = new String[] { "add", "expand", "Playlist" };
				for(NewElement e : data) addPlaylistRow(e);
				break;
		}
	}
	
	/* Append data of e to Artist table */
	private void addArtistRow(NewElement e){
		ArrayList<Object> l = new ArrayList<Object>();
		HashMap<String, Object> data = e.data();
		
		// Column 0 is 1 when the element is already in the download manager, otherwise 0; column 1
		// starts at 0, the collapsed state that expand() in the mouse adapter checks for.
		int add = (e.inDownloadManager() ? 1 : 0);
		String name;
		if(data.get("ArtistName") != null) {
			name = data.get("ArtistName").toString();
		} else {
			name = "UNKNOWN";
		}
		
		l.add(add);
		l.add(0);
		l.add(name);
		realData.addRow(l);
		ElementManager.setElementIndex(e.uniqueID(), ElementManager.CONST_SEARCHTABLE);
	}
	
	/* Append data of e to Album table */
	private void addAlbumRow(NewElement e){
		ArrayList<Object> l = new ArrayList<Object>();
		HashMap<String, Object> data = e.data();
		
		int add = (e.inDownloadManager() ? 1 : 0);
		String name;
		if(data.get("AlbumName") != null) {
			name = data.get("AlbumName").toString();
		} else {
			name = "UNKNOWN";
		}
		
		l.add(add);
		l.add(0);
		l.add(name);
		realData.addRow(l);
		ElementManager.setElementIndex(e.uniqueID(), ElementManager.CONST_SEARCHTABLE);
	}
	
	/* Append data of e to Playlist table */
	private void addPlaylistRow(NewElement e){
		ArrayList<Object> l = new ArrayList<Object>();
		HashMap<String, Object> data = e.data();
		
		int add = (e.inDownloadManager() ? 1 : 0);
		String name;
		if(data.get("Name") != null) {
			name = data.get("Name").toString();
		} else {
			name = "UNKNOWN";
		}
		
		l.add(add);
		l.add(0);
		l.add(name);
		realData.addRow(l);
		ElementManager.setElementIndex(e.uniqueID(), ElementManager.CONST_SEARCHTABLE);
	}
	
	@Override
	public void updateModelData() {

	}
	
	/**
	 * Inserts the children in list order from row + 1. For example, group row 4 with three
	 * children puts them at rows 5, 6 and 7 and fires one insert event for 5..7.
	 */
	public synchronized void doExpand(int row, ArrayList<NewElement> children){
		if(!hasRow(row)) return;
		int startRow = row + 1, endRow;
		for(NewElement child : children) {
			appendChildRow(child, ++row);
		}
		endRow = row;
		fireTableRowsInserted(startRow, endRow);
		// Because row was advanced while inserting, startRow - 1 is the original group row, whose
		// expand flag becomes 1.
		realData.setValueAt(1, startRow - 1, 1);
		fireTableCellUpdated( startRow - 1, 1 );
	}
	
	public synchronized void doInclude(int groupRow, int noChildrens){
		if(!hasRow(groupRow)) return;
		// Each removal targets startRow because the rows below shift up. For example, groupRow 4
		// with 3 children removes row 5 three times and fires a deletion for 5..7.
		int startRow = groupRow + 1, endRow = groupRow + noChildrens;
		for(; noChildrens > 0 ; noChildrens--){
			realData.removeRow(startRow);
			/* Update ElementManager data. */
			ElementManager.removeIndexFromTable(startRow, ElementManager.CONST_SEARCHTABLE);
		}
		fireTableRowsDeleted(startRow, endRow);
		// Resets the group's expand flag to 0 so the next expand click expands again.
		realData.setValueAt(0, startRow - 1, 1);
		fireTableCellUpdated( startRow - 1, 1 );
	}
	
	private void appendChildRow(NewElement e, int index) {
		ArrayList<Object> l = new ArrayList<Object>();
		HashMap<String, Object> data = e.data();
		
		int add = (e.inDownloadManager() ? 1 : 0);
		// Child rows hold -1 in column 1 rather than the 0/1 expand flag, so the expand handler
		// ignores clicks there.
		int play = -1;
		String name;
		if (data.get("SongName") != null) {
			name = data.get("SongName").toString();
		} else if (data.get("Name") != null) {
			name = data.get("Name").toString();
		} else {
			name = "UNKNOWN";
		}
		
		l.add(add);
		l.add(play);
		l.add(" >> " + name);
		realData.addRow(index, l);
		/* Update ElementManager data. */
		ElementManager.setElementIndex(e.uniqueID(), index, ElementManager.CONST_SEARCHTABLE);
	}

}

package lanranex.misc;

import lanranex.ElementManager;
import lanranex.gdDownloadManager;
import lanranex.gdTools;
import lanranex.player.Player;
import lanranex.view.Log;
import lanranex.view.gdView;
import lanranex.view.table.TableRendererFactory;
import lanranex.view.table.searchtable.SearchModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A song, artist, album or playlist of the music service as the view.table stack shows it. Types
 * are those of ElementManager.elementsByType: 0 songs, 1 artists, 2 albums, 3 playlists. id() is
 * the service's id, uniqueID() the same with a prefix of its kind ("so_" for songs).
 */
public class NewElement {
	private static final String[] KEYS = { "SongID", "ArtistID", "AlbumID", "PlaylistID" };
	private static final String[] PREFIX = { "so_", "ar_", "al_", "pl_" };
	private int type;
	private HashMap<String,Object> data;

	private NewElement(HashMap<String,Object> data, int type) {
		this.data = data;
		this.type = type;
	}

	/**
	 * @return the element, or null for an unknown type or an entry without the id of its kind
	 */
	public static NewElement createFromData(HashMap data, int type) {
		if (type < 0 || type >= KEYS.length || data.get(KEYS[type]) == null)
			return null;
		return new NewElement(data, type);
	}

	public String id()							{ return data.get(KEYS[type]).toString(); }
	public String uniqueID()					{ return PREFIX[type] + id(); }
	public HashMap<String,Object> data()		{ return data; }
	public boolean isSong()						{ return type == 0; }
	public boolean isArtist()					{ return type == 1; }
	public boolean isAlbum()					{ return type == 2; }
	public boolean isPlaylist()					{ return type == 3; }
	public boolean isPlaying()					{ return Player.playing() == this; }
	public boolean childrenFetched()			{ return ElementManager.children(this) != null; }
	public String filepath()					{ return gdTools.filepath(data); }
	public String filename()					{ return gdTools.filename(data); }

	/* the data of the songs of a group, null while they are not fetched */
	private HashMap[] members() {
		ArrayList<NewElement> children = ElementManager.children(this);
		if (children == null)
			return null;
		HashMap[] m = new HashMap[children.size()];
		for (int i = 0; i < m.length; i++)
			m[i] = children.get(i).data();
		return m;
	}

	public boolean isDownloaded() {
		return isSong() ? gdDownloadManager.isDownloaded(id()) : gdDownloadManager.allMembersDownloaded(members());
	}

	public boolean isDownloading() {
		return isSong() ? gdDownloadManager.isDownloading(id()) : gdDownloadManager.isDownloadingMembers(members());
	}

	public boolean isAdded() {
		return isSong() ? gdDownloadManager.isAdded(id()) : gdDownloadManager.isAdded(members());
	}

	public boolean inDownloadManager() {
		return isSong() ? gdDownloadManager.isPresent(id()) : isAdded() || isDownloading();
	}

	/**
	 * queues the song, or every song of a group, and shows it in the Downloads tab
	 */
	public void startDownload() {
		if (!isSong()) {
			for (NewElement child : ElementManager.children(this))
				child.startDownload();
			markAdded(true, false);
			return;
		}
		if (inDownloadManager())
			return;
		try {
			gdDownloadManager.addDownload(this);
		} catch (Exception e) {
			Log.error("Could not add download", e);
			return;
		}
		gdView.downloadPanel().getModel().addEntry(this);
		gdView.statusBar().incOverallDownloads();
		markAdded(true, false);
		gdDownloadManager.startDownload();
	}

	/**
	 * takes the song, or every song of a group, out of the downloads; a running download is
	 * interrupted and deletes its file itself. A song that has left the downloads (finished,
	 * stopped or failed) only leaves the Downloads tab.
	 */
	public void stopDownload() {
		if (!isSong()) {
			for (NewElement child : ElementManager.children(this))
				if (child.inDownloadManager())
					child.stopDownload();
			return;
		}
		if (!inDownloadManager()) {
			if (ElementManager.indexOfElement(this, ElementManager.CONST_DOWNLOADTABLE) > -1)
				gdView.downloadPanel().getModel().removeElement(this);
			return;
		}
		gdDownloadManager.removeDownload(this);
		gdView.downloadPanel().getModel().removeElement(this);
		gdView.statusBar().decOverallDownloads();
		markAdded(false, false);
	}

	public void markBusy(int col) {
		setCell(col, TableRendererFactory.CONST_STATUS_BUSY);
	}

	public void markAdded(boolean added, boolean busy) {
		setCell(0, busy ? TableRendererFactory.CONST_STATUS_BUSY : (added ? 1 : 0));
	}

	public void expand() throws Exception {
		int row = ElementManager.indexOfElement(this, ElementManager.CONST_SEARCHTABLE);
		if (row > -1)
			searchModel().expand(row, ElementManager.children(this));
	}

	public void include() {
		int row = ElementManager.indexOfElement(this, ElementManager.CONST_SEARCHTABLE);
		if (row > -1)
			searchModel().include(row, ElementManager.children(this).size());
	}

	/* sets a cell of this element's row in the search table, if the table shows it */
	public void setCell(int col, int value) {
		int row = ElementManager.indexOfElement(this, ElementManager.CONST_SEARCHTABLE);
		if (row < 0)
			return;
		searchModel().setValueAt(value, row, col);
		searchModel().fireTableRowsUpdated(row, row);
	}

	private static SearchModel searchModel() {
		return (SearchModel) gdView.searchPanel().getTable().getModel();
	}
}

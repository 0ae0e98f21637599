package lanranex.misc;

import lanranex.threads.web.Search;

import java.util.HashMap;

/**
 * A finished download as the history keeps it: the song's data, where the file went, its size in
 * bytes and when the download started. ID() and id() are the song's id, without the "so_" prefix
 * that NewElement.uniqueID() adds.
 */
public class HistoryEntry {
	private HashMap<String,Object> data;
	private String path;
	private int size;
	private String start;

	public HistoryEntry(HashMap<String,Object> data, String path, int size, String start) {
		this.data = data;
		this.path = path;
		this.size = size;
		this.start = start;
	}

	public String ID()								{ return data.get("SongID").toString(); }
	public String id()								{ return ID(); }
	public HashMap<String,Object> getElementData()	{ return data; }
	public String getPath()							{ return path; }
	public int getSize()							{ return size; }
	public String getStartString()					{ return start; }

	public Element toElement() {
		return new ParentElement(ID(), Search.searchCategory.Songs);
	}
}

package lanranex.misc;

import lanranex.gdDownloadManager;
import lanranex.threads.web.Search;

import java.util.HashMap;

/**
 * A row of the view.components search table: the id and category it stands for, its status (0 a
 * row of its own, 1 a member row under a parent) and the data fetched for it.
 */
public abstract class Element {
	protected String id;
	protected Search.searchCategory category;
	protected int status;
	protected HashMap<String,Object> data;

	protected Element(String id, Search.searchCategory category, int status) {
		this.id = id;
		this.category = category;
		this.status = status;
	}

	public boolean isFetched()						{ return data != null; }
	public HashMap<String,Object> getStoredData()	{ return data; }
	public HashMap<String,Object> getData()			{ return data; }
	public String ID()								{ return id; }
	public String getID()							{ return id; }
	public Search.searchCategory getCategory()		{ return category; }
	public int getStatus()							{ return status; }

	/**
	 * the marks of an element live in its row's status column, which its own row sets again
	 */
	public void clearMarks(String id) {
	}

	public void interruptDownload() {
		gdDownloadManager.removeDownload(id);
	}

	public boolean isActive()		{ return gdDownloadManager.isActive(id); }
	public boolean isAdded()		{ return gdDownloadManager.isAdded(id); }
	public boolean isDownloaded()	{ return gdDownloadManager.isDownloaded(id); }
}

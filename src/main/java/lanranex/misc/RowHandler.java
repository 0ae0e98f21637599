/*
 * Keeps the rows of one search category as two parallel lists, the table rows and their Element
 * objects, so that a row index means the same row in both; addRow and removeMemberRows always
 * change the two together. Beside them it keeps the fetched member lists of each parent by id, the
 * ids of the expanded parents, and for each song id the ids of the parents that hold it. Every
 * method locks the instance, so a change is seen whole from any thread.
 */
package lanranex.misc;

import lanranex.view.components.TableData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The rows of one category of the view.components search table, with the data they came from,
 * the members of each parent, the expanded parents and the parents that hold each song.
 */
public class RowHandler {
	private TableData list = new TableData();
	private ArrayList<Element> elements = new ArrayList<Element>();
	private HashMap[] data = new HashMap[0];
	private HashMap<String,HashMap[]> member = new HashMap<String,HashMap[]>();
	private ArrayList<String> expanded = new ArrayList<String>();
	private HashMap<String,ArrayList<String>> containers = new HashMap<String,ArrayList<String>>();

	/**
	 * No match gives a new empty map rather than null, so callers can read keys from it without a
	 * check.
	 */
	public synchronized HashMap getElement(String id, int status) {
		int row = rowOfElement(id, status);
		return row < 0 ? new HashMap() : elements.get(row).getData();
	}

	public synchronized void setMember(String id, HashMap[] m)	{ member.put(id, m); }
	public synchronized HashMap[] getMember(String id)			{ return member.get(id); }

	/**
	 * Both id and status must match: a song can show as its own row (status 0) and as a member row
	 * (status 1), so the id alone does not pick one row. The first match from the top wins; none
	 * gives -1.
	 */
	public synchronized int rowOfElement(String id, int status) {
		for (int i = 0; i < elements.size(); i++) {
			Element e = elements.get(i);
			if (e.ID().equals(id) && e.getStatus() == status)
				return i;
		}
		return -1;
	}

	/**
	 * An unknown song gets a new empty list, so adding to it records nothing.
	 */
	public synchronized ArrayList<String> getSongContainer(String songId) {
		ArrayList<String> l = containers.get(songId);
		return l == null ? new ArrayList<String>() : l;
	}

	/**
	 * The same parent added twice is listed twice.
	 */
	public synchronized void addSongContainer(String songId, String parentId) {
		if (!containers.containsKey(songId))
			containers.put(songId, new ArrayList<String>());
		containers.get(songId).add(parentId);
	}

	public synchronized TableData copyList()	{ return list.clone(); }
	public synchronized TableData getList()		{ return list; }

	/**
	 * Member lists, song containers and data survive a clear.
	 */
	public synchronized void clear() {
		list.clear();
		elements.clear();
		expanded.clear();
	}

	public synchronized void setData(HashMap[] data, String idKey) {
		this.data = data;
	}

	public synchronized HashMap[] getData()		{ return data; }

	public synchronized void addRow(ArrayList<Object> row, Element e) {
		list.addRow(row);
		elements.add(e);
	}

	public synchronized void addRow(int i, ArrayList<Object> row, Element e) {
		list.addRow(i, row);
		elements.add(i, e);
	}

	public synchronized void addExpand(String id)		{ expanded.add(id); }
	public synchronized void removeExpand(String id)	{ expanded.remove(id); }
	public synchronized boolean isExpanded(String id)	{ return expanded.contains(id); }

	/**
	 * removes the member rows that follow the parent's row
	 */
	public synchronized void removeMemberRows(ParentElement pel) {
		// Example: a parent on row 3 with members on rows 4 and 5; row starts at 4 and row 4 is
		// removed twice, as each removal shifts the next row up. An unknown parent gives -1 + 1 =
		// 0, and the row > 0 test ends the loop at once.
		int row = rowOfElement(pel.getID(), 0) + 1;
		while (row > 0 && row < elements.size() && elements.get(row).getStatus() == 1) {
			list.removeRow(row);
			elements.remove(row);
		}
		removeExpand(pel.getID());
	}
}

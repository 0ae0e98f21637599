/*
 * Keeps one static registry of elements keyed by unique ID and lays several views over it. A
 * "current" list holds the IDs from addElements batches, and elementsByType filters it by kind.
 * Parent/child ID maps are filled by addChildren, and three ordered ID lists map table rows to
 * elements. An element is stored only when its ID is not yet present, so the first object stored
 * for an ID is the one every view resolves to. Most methods synchronize on the class, so the maps
 * and lists are shared state guarded by that lock.
 */
package lanranex;

import lanranex.misc.NewElement;
import lanranex.view.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class ElementManager {
	public static final int CONST_SEARCHTABLE = 0;
	public static final int CONST_DOWNLOADTABLE = 1;
	public static final int CONST_HISTORYTABLE = 2;
	/**
	 * The index lists and relation maps store only IDs and resolve them through this map, so a
	 * lookup of an ID that is absent here yields null.
	 */
	private static HashMap<String,NewElement> elements = new HashMap<String,NewElement>();
	private static ArrayList<String> searchtblIndexes = new ArrayList<String>();
	private static ArrayList<String> downloadtblIndexes = new ArrayList<String>();
	private static ArrayList<String> historytblIndexes = new ArrayList<String>();
	public static NewElement element(String id){
		return elements.get(id);
	}
	/**
	 * Holds IDs in arrival order with duplicates kept, so an ID added twice appears twice in
	 * elementsByType results. Only clearCurrent empties it; clear does not.
	 */
	private static ArrayList<String> current = new ArrayList<String>();
	/**
	 * These type codes are unrelated to the table constants: 0 selects songs, 1 artists, 2 albums
	 * and 3 playlists. Any other value returns an empty list. The result keeps the order of
	 * current.
	 */
	public static synchronized ArrayList<NewElement> elementsByType(int type){
		ArrayList<NewElement> ret = new ArrayList<NewElement>();
		switch(type){
		case 1:
			for(String unique:current){
				NewElement e = elements.get(unique);
				if(e.isArtist()){
					ret.add(e);
				}
			}
		break;
		case 0:
			for(String unique:current){
				NewElement e = elements.get(unique);
				if(e.isSong()){
					ret.add(e);
				}
			}
		break;
		case 2:
			for(String unique:current){
				NewElement e = elements.get(unique);
				if(e.isAlbum()){
					ret.add(e);
				}
			}
			break;
		case 3:
			for(String unique:current){
				NewElement e = elements.get(unique);
				if(e.isPlaylist()){
					ret.add(e);
				}
			}
			break;
		}
		return ret;
	}
	/**
	 * children maps a parent ID to the ordered IDs of its children, and parents maps a child ID to
	 * the distinct IDs of every parent that listed it.
	 */
	private static HashMap<String,ArrayList<String>> children = new HashMap<String,ArrayList<String>>();
	private static HashMap<String,ArrayList<String>> parents = new HashMap<String,ArrayList<String>>();
	/**
	 * Each map becomes an element with type code 0, is linked back to e as a parent and is
	 * registered. The child list of e is then replaced as a whole, so a second call for the same
	 * parent discards the earlier list but leaves the earlier parent links in place.
	 */
	public static synchronized void addChildren(NewElement e, HashMap[] elem) {
		ArrayList<String> childs = new ArrayList<String>();
		for(HashMap<String,Object> m:elem){
			NewElement child = NewElement.createFromData(m,0);
			childs.add(child.uniqueID());
			addParents(child,e);
			ElementManager.addElement(child);
		}
		children.put(e.uniqueID(), childs);
	}
	/**
	 * Returns null, not an empty list, when addChildren was never called for e, so callers can
	 * tell that case apart from a parent with zero children.
	 */
	public static synchronized ArrayList<NewElement> children(NewElement e){
		ArrayList<NewElement> ret = new ArrayList<NewElement>();
		ArrayList<String> childs = children.get(e.uniqueID());
		if(childs == null) {
			return null;
		}
		for (String id : childs) {
			ret.add(elements.get(id));
		}
		return ret;
	}
	/**
	 * Not synchronized itself; it is reached from synchronized addChildren. A parent ID that is
	 * already listed is not added again, so a child listed twice by one parent keeps a single
	 * entry.
	 */
	private static void addParents(NewElement child, NewElement parent){
		String pID = parent.uniqueID();
		String cID = child.uniqueID();
		ArrayList<String> childparents = parents.get(cID);
		if(childparents == null){
			childparents = new ArrayList<String>();
		}
		if(childparents.indexOf(pID)<0){
			childparents.add(pID);
		}
		parents.put(cID, childparents);
	}
	/**
	 * Unlike children(), this returns an empty list when the element has no recorded parents.
	 */
	public static synchronized ArrayList<NewElement> parents(NewElement child){
		ArrayList<NewElement> ret = new ArrayList<NewElement>();
		ArrayList<String> cparents = parents.get(child.uniqueID());
		if(cparents == null){
			return ret;
		}
		for(String parent:cparents){
			ret.add(elements.get(parent));
		}
		return ret;
	}
	/**
	 * createFromData may return null, and such a map is skipped. The ID of every non-null element
	 * is appended to current even when the element was already known, while the stored object
	 * stays the first one.
	 */
	public static synchronized void addElements(HashMap[] elem, int type){
		for(HashMap m:elem){
			NewElement l = NewElement.createFromData(m, type);
			if(l!=null){
				current.add(l.uniqueID());
				if(!elements.containsKey(l.uniqueID())){
					elements.put(l.uniqueID(), l);
				}
			}
		}
	}
	public static synchronized void clearCurrent(){
		current.clear();
	}
	public static synchronized void addElement(NewElement e){
		if(!elements.containsKey(e.uniqueID())){
			elements.put(e.uniqueID(), e);
		}
	}
	/**
	 * Resets the registry and the three table lists but leaves current, children and parents
	 * untouched.
	 */
	public static void clear(){
		elements.clear();
		searchtblIndexes.clear();
		downloadtblIndexes.clear();
		historytblIndexes.clear();
	}
	public static void clearTable(int table){
		clearTableindexes(table);
	}
	public static void clearTableindexes(int table) {
		switch(table){
			case CONST_SEARCHTABLE:
				searchtblIndexes.clear();
			break;
			case CONST_DOWNLOADTABLE:
				downloadtblIndexes.clear();
			break;
			case CONST_HISTORYTABLE:
				historytblIndexes.clear();
			break;
			}
	}
	/**
	 * gets element at index in table
	 * @param index
	 * @param table
	 * @return NewElement, or null if the index does not exist
	 */
	public synchronized static NewElement elementAtIndex(int index, int table){
		// Any failure in the lookup, such as an index out of range, is caught and turned into
		// null.
		try{
			String uid;
			switch(table){
			case CONST_SEARCHTABLE:
				uid = searchtblIndexes.get(index);
			break;
			case CONST_DOWNLOADTABLE:
				uid = downloadtblIndexes.get(index);
			break;
			case CONST_HISTORYTABLE:
				// history indexes hold ids without the song prefix
				uid = "so_"+historytblIndexes.get(index);
			break;
			// An unknown table code gives null without touching any list.
			default: return null;
			}
			return elements.get(uid);
		} catch (Exception e){
		}
		return null;
	}
	/**
	 * appends element to table
	 * @param id
	 */
	public static synchronized void setElementIndex(String id, int table){
		// An unknown table code is ignored without error.
		switch(table){
		case CONST_SEARCHTABLE:
			searchtblIndexes.add(id);
		break;
		case CONST_DOWNLOADTABLE:
			downloadtblIndexes.add(id);
		break;
		case CONST_HISTORYTABLE:
			historytblIndexes.add(id);
		break;
		}
	}
	/**
	 * Maps rows the same way as elementAtIndex, except that history IDs are used exactly as
	 * stored. Example: a stored history ID "123" resolves "so_123" in elementAtIndex but "123"
	 * here.
	 */
	public static synchronized NewElement elementAtRow(int row, int table) {
		switch(table){
		case CONST_SEARCHTABLE:
			try{
				return elements.get(searchtblIndexes.get(row));
			}catch(Exception e){
				return null;
			}
		case CONST_DOWNLOADTABLE:
			try{
				return elements.get(downloadtblIndexes.get(row));
			}catch(Exception e){
				return null;
			}
		case CONST_HISTORYTABLE:
			try{
				return elements.get(historytblIndexes.get(row));
			}catch(Exception e){
				return null;
			}
		}
		return null;
	}
	/**
	 * Inserts at the given position and shifts later rows down. ArrayList.add throws
	 * IndexOutOfBoundsException for an index beyond the list size.
	 */
	public static synchronized void setElementIndex(String id, int index, int table){
		switch(table){
		case CONST_SEARCHTABLE:
			searchtblIndexes.add(index,id);
		break;
		case CONST_DOWNLOADTABLE:
			downloadtblIndexes.add(index,id);
		break;
		case CONST_HISTORYTABLE:
			historytblIndexes.add(index,id);
		break;
		}
	}
	/**
	 * Returns -1 both for an unknown table and for an ID that is not in the list.
	 */
	public static synchronized int elementPositionInTable(String uniqueID, int table){
		switch(table){
			case CONST_SEARCHTABLE:
				return searchtblIndexes.indexOf(uniqueID);
			case CONST_DOWNLOADTABLE:
				return downloadtblIndexes.indexOf(uniqueID);
			case CONST_HISTORYTABLE:
				return historytblIndexes.indexOf(uniqueID);
		}
		return -1;
	}
	/**
	 * Logs a debug line on every call, delegates to indexOfElement and unboxes its Integer result.
	 */
	public static synchronized int elementIndex(NewElement e, int table){
		Log.debug("deprecated elementIndex in ElementManager");
		return indexOfElement(e, table);
	}
	public static synchronized Integer indexOfElement(NewElement e, int table){
		String uniqueID = e.uniqueID();
		switch(table){
		case CONST_SEARCHTABLE:
			return searchtblIndexes.indexOf(uniqueID);
		case CONST_DOWNLOADTABLE:
			return downloadtblIndexes.indexOf(uniqueID);
		case CONST_HISTORYTABLE:
			return historytblIndexes.indexOf(uniqueID);
		}
		return -1;
	}
	/**
	 * The argument is a String, so List.remove(Object) applies and only the first occurrence is
	 * removed. Returns false when the ID is absent or the table code is unknown.
	 */
	public synchronized static boolean removeElementIndex(NewElement e, int table){
		String uniqueID = e.uniqueID();
		switch(table){
		case CONST_SEARCHTABLE:
			return searchtblIndexes.remove(uniqueID);
		case CONST_DOWNLOADTABLE:
			return downloadtblIndexes.remove(uniqueID);
		case CONST_HISTORYTABLE:
			return historytblIndexes.remove(uniqueID);
		}
		return false;
	}
	/**
	 * The int argument selects List.remove(int), which returns the removed ID or throws for an
	 * index out of range. An unknown table code yields "-1".
	 */
	public synchronized static String removeIndexFromTable(int index, int table){
		switch(table){
		case CONST_SEARCHTABLE:
			return searchtblIndexes.remove(index);
		case CONST_DOWNLOADTABLE:
			return downloadtblIndexes.remove(index);
		case CONST_HISTORYTABLE:
			return historytblIndexes.remove(index);
		}
		return "-1";
	}
}

/*
 * Stores history entries in a map keyed by ID and in an insertion-ordered ID list. setHistory
 * appends a whole batch and addEntry appends one entry, and neither clears earlier entries.
 * removeEntry uses the element's id to drop the first matching list entry and the map entry.
 */
package lanranex;

import lanranex.misc.HistoryEntry;
import lanranex.misc.NewElement;

import java.util.ArrayList;
import java.util.HashMap;

public class HistoryManager {
	private static HashMap<String,HistoryEntry> entries = new HashMap<String,HistoryEntry>();
	private static ArrayList<String> entryList = new ArrayList<String>();
	public static synchronized void setHistory(ArrayList<HistoryEntry> list){
		for(HistoryEntry e:list){
			entryList.add(e.ID());
			entries.put(e.id(), e);
		}
	}
	public static synchronized void addEntry(HistoryEntry e){
		entryList.add(e.ID());
		entries.put(e.ID(), e);
	}
	public static synchronized HistoryEntry getEntry(String id){
		return entries.get(id);
	}
	public static synchronized void removeEntry(NewElement e){
		entryList.remove(e.id());	
		entries.remove(e.id());
	}
}

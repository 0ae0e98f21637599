/*
 * Backs the history table with rows of remove marker, song name, path, size and start date.
 * Entries arrive through addEntry or addEntryList, each recording its table index in
 * ElementManager under the history-table constant, and markActive and removeElement find rows
 * again by element id through ElementManager. removeRow only drops the data row and fires the
 * event, leaving the ElementManager index to its caller.
 */
package lanranex.view.table.historytable;

import lanranex.ElementManager;
import lanranex.misc.HistoryEntry;
import lanranex.misc.NewElement;
import lanranex.view.Log;
import lanranex.view.gdView;
import lanranex.view.table.CustomTableModel;

import java.util.ArrayList;
import java.util.HashMap;

public class HistoryModel extends CustomTableModel {
    
    public final static String IDLE = "Idle";
    public final static String DOWNLOADING = "Historying";    
    
    public HistoryModel() {
        super();
        header = new String[]{"remove", "Song", "Path", "Size", "Date"};
    }
    
    /**
     * Attempts to flush the HistoryBuffer
     */
    public void attemptFlush() {
        // Any exception from the buffer flush is logged instead of thrown, so callers never see
        // it.
        try {
            gdView.HistoryBuffer.attemptFlush();     
        } catch (Exception e) {
            Log.error("Could not flash historybuffer", e);
        }
    }
    
    /**
     * Builds a row from a live NewElement with the same name fallback as makeRow, then refreshes
     * the whole table with fireTableDataChanged rather than a single-row event.
     */
    private void addRow(NewElement e) {
        ArrayList<Object> l = new ArrayList<Object>();
        HashMap <String, Object> data = e.data();
        String name;
        if (data.get("SongName") != null) {
            name = data.get("SongName").toString();
        } else if (data.get("Name") != null) {
            name = data.get("Name").toString();
        } else {
            name = "NAME";
        }

        String path = e.filepath() + e.filename();
        String status = IDLE;
        int progress = 0;

        l.add(1);
        l.add(name);
        l.add(path);
        l.add(status);
        l.add(progress);
        realData.addRow(l);
        ElementManager.setElementIndex(e.uniqueID(), ElementManager.CONST_HISTORYTABLE);
        
        this.fireTableDataChanged();
    }
    
    @Override
    public void updateModelData() {
    }
    
    public void removeRow(int row) {
        realData.removeRow(row);
        this.fireTableRowsDeleted(row, row);
    }
    
    public void markActive(NewElement e) {
        int row = ElementManager.elementPositionInTable(e.id(), ElementManager.CONST_HISTORYTABLE);
        setValueAt(DOWNLOADING, row, 3);
        fireTableRowsUpdated(row, row);
    }
    
    public void addEntry(HistoryEntry e) {
        HashMap<String, Object> data = e.getElementData();
        // The position returned by realData is the one announced to listeners.
        int pos = realData.addRow(makeRow(data, e));
        ElementManager.setElementIndex(e.ID(), ElementManager.CONST_HISTORYTABLE);
        fireTableRowsInserted(pos, pos);
    }
    
    public void addEntryList(java.util.ArrayList<HistoryEntry> entries) {
        for (HistoryEntry e : entries) {
            // Each entry's element is rebuilt from its stored data and registered with
            // ElementManager before its row is added; an empty list adds nothing.
            NewElement el = NewElement.createFromData(e.getElementData(), 0);
            ElementManager.addElement(el);
            addEntry(e);
        }
    }
    
    private ArrayList<Object> makeRow(HashMap el, HistoryEntry e) {
        ArrayList<Object> l = new ArrayList<Object>();
        l.add(1);
        String s;
        // The name falls back from SongName to Name to "NAME"; a map holding only Name = "x"
        // yields "x".
        if (el.get("SongName") != null) {
            s = el.get("SongName").toString();
        } else if (el.get("Name") != null) {
            s = el.get("Name").toString();
        } else {
            s = "NAME";
        }
        l.add(s);
        l.add(e.getPath());
        l.add(e.getSize());
        l.add(e.getStartString());
        return l;
    }
    
    public void removeElement(NewElement e) {
        int row = ElementManager.elementPositionInTable(e.id(), ElementManager.CONST_HISTORYTABLE);
        this.realData.removeRow(row);
        // The index is dropped by row number here, after the data row is removed.
        ElementManager.removeIndexFromTable(row, ElementManager.CONST_HISTORYTABLE);
        this.fireTableRowsDeleted(row, row);
    }
}

/*
 * Backs the download table: each NewElement passed to addEntry becomes a five-column row in
 * realData, and its table index is recorded in ElementManager under the download-table constant.
 * removeElement and updateProgress find the row again through that index, so an element must be
 * added before it can be updated or removed. Every change fires a row event so listening views
 * repaint.
 */
package lanranex.view.table.downloadtable;

import lanranex.ElementManager;
import lanranex.misc.NewElement;
import lanranex.view.table.CustomTableModel;

import java.util.ArrayList;
import java.util.HashMap;

public class DownloadModel extends CustomTableModel {
    public static final String IDLE = "Idle";
    public static final String DOWNLOADING = "Downloading";
    
    /**
     * Placeholder progress map with size, downloaded and progress all set to zero; every new row
     * stores this same map instance until updateProgress replaces that cell.
     */
    private HashMap<String, Object> progress = new HashMap<String, Object>();
    
    public DownloadModel() {
        header = new String[]{"remove", "Song", "Path", "Status", "Progress"};
        progress.put("size", 0);
        progress.put("downloaded", 0);
        progress.put("progress", 0);
    }
    
    private void addRow(NewElement e) {
        ArrayList<Object> l = new ArrayList<Object>();
        HashMap <String, Object> data = e.data();
        String name;
        // The display name prefers SongName, then Name, then the literal "NAME".
        if (data.get("SongName") != null) {
            name = data.get("SongName").toString();
        } else if (data.get("Name") != null) {
            name = data.get("Name").toString();
        } else {
            name = "NAME";
        }
        String path = e.filepath() + e.filename();
        int status = 1;
        l.add(1);
        l.add(name);
        l.add(path);
        l.add(status);
        l.add(progress);
        int pos = realData.addRow(l);
        ElementManager.setElementIndex(e.uniqueID(), ElementManager.CONST_DOWNLOADTABLE);
        this.fireTableRowsInserted(pos, pos);
    }
    
    @Override
    public void updateModelData() {
        
    }
    
    public void addEntry(NewElement e) {
        addRow(e);
    }
    
    public void removeElement(NewElement e) {
        // The row comes from ElementManager's index, and that index entry is dropped only after
        // the data row is removed.
        int row = ElementManager.elementIndex(e, ElementManager.CONST_DOWNLOADTABLE);
        this.realData.removeRow(row);
        ElementManager.removeElementIndex(e, ElementManager.CONST_DOWNLOADTABLE);
        this.fireTableRowsDeleted(row, row);
    }
    
    public void updateProgress(NewElement element, HashMap progress, int status) {
        int row = ElementManager.elementIndex(element, ElementManager.CONST_DOWNLOADTABLE);
        // A negative index means the element has no row in this table, so nothing changes.
        if (row <= -1) return;
        realData.setValueAt(progress, row, 4);
        realData.setValueAt(status, row, 3);
        fireTableRowsUpdated(row, row);       
    }
    
    @Override
    public void fireTableRowsUpdated(int from, int to) {
        // Ranges outside 0 to rowCount-1 fire nothing; with 3 rows, a call for row 3 or row -1 is
        // ignored.
        if (from < 0 || to >= super.getRowCount()) {
            return;
        }
        super.fireTableRowsUpdated(from, to);
    }
}

/*
 * Stores table rows as a list of ArrayLists, one per row, with every method synchronized on the
 * instance. Rows are shared by reference: getRow hands out the live row, and clone copies only the
 * outer list.
 */
package lanranex.view.components;

import java.util.ArrayList;
import java.util.List;

public class TableData
{
    private List<ArrayList<Object>> data;

    public TableData()
    {
        data = new ArrayList<>();
    }

    private TableData(ArrayList<ArrayList<Object>> list)
    {
        // ArrayList.clone is shallow, so the new instance has its own list but shares each row
        // object; setVal on a clone changes the original's row too.
        data = (ArrayList) list.clone();
    }

    @Override
    public synchronized TableData clone()
    {
        return new TableData((ArrayList) data);
    }

    public synchronized ArrayList getRow(int row)
    {
        return data.get(row);
    }
    
    public synchronized ArrayList setRow(int i, ArrayList row)
    {
        return data.set(i, row);
    }
    
    public synchronized int getIndex(ArrayList row)
    {
        return data.indexOf(row);
    }

    public synchronized int addRow(ArrayList<Object> row)
    {
        data.add(row);
        // Returns the new row's index, which is always the last one.
        return data.size()-1;
    }
    
    public synchronized void addRow(int i, ArrayList<Object> row)
    {
        data.add(i, row);
    }
    
    public synchronized void addList(List<ArrayList<Object>> rowCollection)
    {
        data.addAll(rowCollection);
    }

    public synchronized ArrayList removeRow(int i)
    {
        return data.remove(i);
    }

    public synchronized Object getVal(int row, int col)
    {
        return data.get(row).get(col);
    }

    /**
     * setValueAt and setVal both replace one cell and return the value it held.
     */
    public synchronized Object setValueAt(Object val, int row, int col)
    {
        return data.get(row).set(col, val);
    }

    public synchronized Object setVal(Object val, int row, int col)
    {
        return data.get(row).set(col, val);
    }

    public synchronized void clear()
    {
        data.clear();
    }

    public synchronized int rowCount()
    {
        return data.size();
    }

    public synchronized int colCount()
    {
        // Counts the cells of row 0, so the table needs at least one row or
        // IndexOutOfBoundsException is thrown.
        return data.get(0).size();
    }
    
    // print the third column of every row to standard output
    public synchronized void print()
    {
        for (ArrayList o : data)
        {
            System.out.println(o.get(2));
        }
    }

}

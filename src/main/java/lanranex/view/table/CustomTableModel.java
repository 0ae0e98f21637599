/*
 * Backs a read-only Swing table: column count and names come from the header array, rows and cells
 * from a TableData store. Subclasses fill the store in updateModelData, which updateData runs
 * before firing a full data-changed event so attached views repaint.
 */
package lanranex.view.table;

import lanranex.view.components.TableData;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.table.AbstractTableModel;

/*
 * 	simplifies the Model data implementation
 */
public abstract class CustomTableModel extends AbstractTableModel
{
	protected String[] header = new String[0];
	protected TableData realData = new TableData();

	public Object getValueAt(int row, int col)
	{
		return realData.getVal(row, col);
	}

	public ArrayList getRow(int row)
	{
		return realData.getRow(row);
	}

	public boolean hasRow(int i)
	{
		return (i < getRowCount() && i >= 0);
	}
	
	public void setValueAt(Object val, int row, int col)
	{
		realData.setVal(val, row, col);
	}

	public int getRowCount()
	{
		return realData.rowCount();
	}

	public int getColumnCount()
	{
		return header.length;
	}

	public String getColumnName(int col)
	{
		return header[col];
	}

	public boolean isCellEditable(int row, int col)
	{
		return false;
	}
	
	public void updateData()
	{
		updateModelData();
		fireTableDataChanged();
	}
	
	public void fireTableRowsUpdated(int from, int to)
	{
		// Forwards only when from is not negative and to is below the row count; an out-of-range
		// update is dropped without notice.
		if(from > -1 && to < getRowCount())
			super.fireTableRowsUpdated(from, to);
	}
	
	public void setData(HashMap[] data)
	{

	}	
	
	public abstract void updateModelData();
}

/*
 * Configures a JTable backed by a CustomTableModel with renderers, sizes and borders chosen by
 * table type: a search layout for ADD, a download layout with status text and a progress bar for
 * EXPAND, and a history layout with file sizes for PLAY. Row colors come from the NewElement that
 * ElementManager returns for the row and table type. The row and column under the mouse, read from
 * the table's mouseAdapter, get the highlight color and larger icons. The first iconCols columns
 * are narrow icon columns. All renderers except IconCellRenderer reuse one component across calls,
 * so each call overwrites what it sets.
 */
package lanranex.view.table;

import lanranex.ElementManager;
import lanranex.misc.NewElement;
import lanranex.view.Log;
import lanranex.view.eventlistener.mouseAdapter;
import lanranex.view.gdGraphics;
import lanranex.view.gdProperties;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

public class TableRendererFactory 
{
	//constants
	public static final Color HIGHLIGHT = new Color(255,246,143);
	public static final Color DOWNLOADED = new Color(127,255,0);
	public static final Color BASE = Color.white;
	public static final Color ACTIVE = new Color(154,192,205);
	public static final Color ADDED = new Color(178,223,238);
	public static final Color ERROR = new Color(238,44,44);
	public static final Color CELLBORDER = Color.gray;
	public static final Color HEADERBORDER = Color.gray;
	public static final int CONST_STATUS_NEGATIV = 1;
	public static final int CONST_STATUS_POSITIV = 0;
	public static final int CONST_STATUS_LOADING = 2;
	/**
	 * Alias of the loading status, so busy and loading codes render the same.
	 */
	public static final int CONST_STATUS_BUSY = CONST_STATUS_LOADING;
	
	
	/**
	 * Count of leading columns treated as icon columns; the table needs at least this many
	 * columns, since setIconColumnWidth indexes each of them.
	 */
	protected int iconCols;
	protected JTable table;
	protected CustomTableModel model; 
	private mouseAdapter mouse;
	/**
	 * Selects the layout in render and is also passed to ElementManager.elementAtIndex, so it has
	 * to match the list the rows come from; ADD, EXPAND and PLAY double as IconCellRenderer modes.
	 */
	private int tableType = 0;
	public static final int ADD = 0;
	public static final int EXPAND = 1;
	public static final int PLAY = 2;
	

	public TableRendererFactory(int icons, JTable table, int tableType)
	{
		this.tableType = tableType;
		this.iconCols = icons;	
		this.table = table;
		this.model = (CustomTableModel)this.table.getModel();
		// The table's last mouse listener must already be a mouseAdapter: a fresh JTable holds two
		// listeners of its own before it. With another type this throws a ClassCastException.
		this.mouse = (mouseAdapter)table.getMouseListeners()[table.getMouseListeners().length - 1];		
	}
	
	public void render() 
	{
		
		// A tableType other than the three constants installs nothing.
		switch(this.tableType)
		{
			case ADD: renderSearchtable(false); break;
			case EXPAND: renderDownloadtable(); break;
			case PLAY: renderHistorytable(); break;
		}
	}
	
	//only for user search! -> needs to be refactored
	public void render(int mode)
	{
		// Mode 0 puts the play icon in column 1; any other value puts the expand icon there.
		if(mode == 0)
			renderSearchtable(false);
		else
			renderSearchtable(true);
	}
	
	private void renderSearchtable(boolean groups)
	{
		//set the width of the icon columns
		setIconColumnWidth();
		
		//set different cell renderer
		table.getTableHeader().setDefaultRenderer(new TableHeaderRenderer(iconCols));
		// Object.class covers every column without a renderer of its own; the column-specific
		// renderers set next take precedence for columns 0 and 1.
		table.setDefaultRenderer(Object.class, new DefaultCellRenderer());
		table.getColumnModel().getColumn(0).setCellRenderer(new IconCellRenderer(ADD));
		if(!groups)
			table.getColumnModel().getColumn(1).setCellRenderer(new IconCellRenderer(PLAY));
		else
			table.getColumnModel().getColumn(1).setCellRenderer(new IconCellRenderer(EXPAND));
	}
	
	private void renderDownloadtable()
	{
	//set the width of the icon columns
		setIconColumnWidth();
		
		//set different cell renderer
		table.getTableHeader().setDefaultRenderer(new TableHeaderRenderer(iconCols));
		table.setDefaultRenderer(Object.class, new DefaultCellRenderer());
		table.getColumnModel().getColumn(0).setCellRenderer(new IconCellRenderer(ADD));
		// Column 3 is expected to hold an Integer status code and column 4 a HashMap with
		// progress, downloaded and size entries.
		table.getColumnModel().getColumn(3).setCellRenderer(new DownloadStatusRenderer());
		table.getColumnModel().getColumn(4).setCellRenderer(new ProgressBarRenderer());

		table.setFillsViewportHeight(true);
		table.setMaximumSize(gdProperties.maxDownloadTableSize);
		table.setMinimumSize(gdProperties.minDownloadTableSize);
		table.setRowHeight(gdProperties.tableRowHeight);
		// Zero spacing removes the gaps between cells, leaving only the matte borders the
		// renderers draw.
		table.setIntercellSpacing(new Dimension(0,0));
		JTableHeader th = table.getTableHeader();
		th.setPreferredSize(gdProperties.tableHeaderSize);
		th.setReorderingAllowed(false);
	}

	
	private void renderHistorytable()
	{
		//set the width of the icon columns
		setIconColumnWidth();
		
		//set different cell renderer
		table.getTableHeader().setDefaultRenderer(new TableHeaderRenderer(iconCols));
		table.setDefaultRenderer(Object.class, new DefaultCellRenderer());
		table.getColumnModel().getColumn(0).setCellRenderer(new IconCellRenderer(ADD));
		// Column 3 holds a byte count that SizeCellRenderer shows in megabytes.
		table.getColumnModel().getColumn(3).setCellRenderer(new SizeCellRenderer());

		table.setFillsViewportHeight(true);
		table.setMaximumSize(gdProperties.maxDownloadTableSize);
		table.setMinimumSize(gdProperties.minDownloadTableSize);
		table.setRowHeight(gdProperties.tableRowHeight);
		table.setIntercellSpacing(new Dimension(0,0));
		JTableHeader th = table.getTableHeader();
		th.setPreferredSize(gdProperties.tableHeaderSize);
		th.setReorderingAllowed(false);
	}

	
	
	
	
	
	
	
	// sets the width of the icon columns
	private void setIconColumnWidth()
	{
		// Preferred, max and min widths pin each icon column to the configured icon size.
		for(int i = 0; i < iconCols; i++)
		{
			table.getColumnModel().getColumn(i).setPreferredWidth(gdProperties.prefIconColWidth);
			table.getColumnModel().getColumn(i).setMaxWidth(gdProperties.maxIconColWidth);
			table.getColumnModel().getColumn(i).setMinWidth(gdProperties.minIconColWidth);
		}
	}
	
	//header renderer
	private class TableHeaderRenderer implements TableCellRenderer
	{
		private JLabel h = new JLabel();
		
		public TableHeaderRenderer(int icons)
		{
			h.setOpaque(true);
		}
				
		public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int col)
		{			
			// Icon columns get a blank header; for the others val is the column name from the
			// model.
			if(col >= iconCols)
				h.setText(val.toString());
			else
				h.setText("");
			
			h.setHorizontalAlignment(SwingConstants.CENTER);			
			// Column 0 gets a left edge and columns 1 through iconCols get none, so the icon
			// headers merge into one block; later columns are fully boxed. With iconCols 2, column
			// 0 has a left line, columns 1 and 2 have none, and column 3 is boxed.
			if(col <= iconCols)
			{
				if(col == 0)
					h.setBorder(BorderFactory.createMatteBorder(1,1,1,0, HEADERBORDER));
				else
					h.setBorder(BorderFactory.createMatteBorder(1,0,1,0, HEADERBORDER));
			}
			else
				h.setBorder(BorderFactory.createMatteBorder(1,1,1,1, HEADERBORDER));
			return h;
		}	
	}

	
	
	
	
	
	//default cell renderer (for the text/name)
	private class DefaultCellRenderer implements TableCellRenderer
	{
		private JLabel c = new JLabel();
		
		public DefaultCellRenderer()
		{
			c.setOpaque(true);
			c.setHorizontalAlignment(SwingConstants.CENTER);	
		}
				
		public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int col)
		{			
			// With no element for the row, the shared label is returned as the previous call left
			// it.
			NewElement el = ElementManager.elementAtIndex(row, tableType);
			if(el == null)
				return c;
			
			try
			{
				Log.debug("DEPRECATED: indexof >> for alignment");
				
				// A null val throws here and the catch shows " -- "; text starting with " >>" is
				// left aligned and everything else is centered.
				c.setText(val.toString());
				if(val.toString().indexOf(" >>") == 0)
					c.setHorizontalAlignment(SwingConstants.LEFT);	
				else 
					c.setHorizontalAlignment(SwingConstants.CENTER);
			}
			catch(Exception e)
			{
				c.setText(" -- ");
			}
			// Same border rule as the header: up to column iconCols only a bottom line, later
			// columns add a left line.
			if(col <= iconCols)
			{	c.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, CELLBORDER)); }
			
			else
			{
				c.setBorder(BorderFactory.createMatteBorder(0, 1, 1, 0, CELLBORDER));
			}
			
			// Later checks win: a downloaded element stays green only while it is neither
			// downloading nor added, downloading beats added, the history table always stays
			// white, and the row under the mouse is highlighted over everything.
			c.setBackground(BASE);
			if(el.isDownloaded())
				c.setBackground(DOWNLOADED);
			if(el.isDownloading())
				c.setBackground(ACTIVE);
			else if(el.isAdded())
				c.setBackground(ADDED);
			
			if(tableType == PLAY)
				c.setBackground(BASE);
			
			if(row == mouse.curRow())
				c.setBackground(HIGHLIGHT);
			return c;
		}	
	}


	
	
	
	
	//icon cell renderer
	private class IconCellRenderer implements TableCellRenderer
	{
		private int mode;
		//strings
		private String falseNormal;
		private String trueNormal;
		private String normal;
		private String _normal;
		
		private String large;
		private String _large;
		
		private String highlight;
		private String _highlight;
		
		/**
		 * Scratch fields holding the icon set chosen during the current call.
		 */
		private String Normal;
		private String Large;
		private String Highlight;
		
		private String falseLarge;
		private String trueLarge;
		private String falseHighlight;
		private String trueHighlight;
		
		private String displayNormal;
		private String displayLarge;
		private String displayHighlight;
		
		private String loadingNormal;
		private String loadingHighlight;
		private String loadingLarge;
		
		//init values ...
		private int edge = -1;
		/**
		 * edge and loading stay -1 unless the mode is ADD, EXPAND or PLAY; each of the three modes
		 * sets them to 1 and 2.
		 */
		private int loading = -1;
		
		
		public IconCellRenderer(int mode)
		{
			this.mode = mode;
			
			loadingNormal = "graphics/magnifier.png";
			loadingLarge = "graphics/magnifier.png";
			loadingHighlight = "graphics/magnifier.png";
			
			switch(mode)
			{
				case ADD:
				{
					normal = "graphics/add-icon-16.png";
					large = "graphics/add-icon-24.png";
					highlight = "graphics/add-icon-24-hl.png";
					
					_normal = "graphics/remove-icon-16.png";
					_large = "graphics/remove-icon-24.png";
					_highlight = "graphics/remove-icon-24-hl.png";
					
					edge = CONST_STATUS_NEGATIV;
					loading = CONST_STATUS_LOADING;
					
					break;
				}
				
				case EXPAND:
				{
					normal = "graphics/arrow_down-icon-16.png";
					large = "graphics/arrow_down-icon-22.png";
					highlight = "graphics/arrow_down-icon-22-hl.png";
					_normal = "graphics/arrow_up-icon-16.png";
					_large = "graphics/arrow_up-icon-22.png";
					_highlight = "graphics/arrow_up-icon-22-hl.png";
					
					edge = CONST_STATUS_NEGATIV;
					loading = CONST_STATUS_LOADING;
	
					break;
				}
				
				case PLAY:
				{
					normal = "graphics/play-16.png";
					large = "graphics/play_24.png";
					highlight = "graphics/play-24-hl.png";
					_normal = "graphics/stop-16.png";
					_large = "graphics/stop-24.png";
					_highlight = "graphics/stop-24-hl.png";
					
					edge = CONST_STATUS_NEGATIV;	
					loading = CONST_STATUS_LOADING;
					break;
				}
			}
		}
				
		public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int col)
		{
			NewElement el = ElementManager.elementAtIndex(row, tableType);			
			// A fresh label per call, so no icon from an earlier row carries over.
			JLabel c = new JLabel();
			//set the cell border
			c.setOpaque(true);
			if(col <= iconCols)
			{	c.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, CELLBORDER)); }
			else
				c.setBorder(BorderFactory.createMatteBorder(0, 1, 1, 0, CELLBORDER));
			
			//set the cell background
			c.setBackground(BASE);
			
			//return empty cell if element is null
			if(el == null)
				return c;
			
			if(el.isDownloaded())
				c.setBackground(DOWNLOADED);
			if(el.isDownloading())
				c.setBackground(ACTIVE);
			else if(el.isAdded())
				c.setBackground(ADDED);
			
			if(tableType == PLAY)
				c.setBackground(BASE);
			
			// Icons appear only on the row under the mouse; every other row shows just its
			// background.
			if(row == mouse.curRow())
			{
				c.setBackground(HIGHLIGHT);				
				//return background color if value is default
				if((Integer)val == -1)
					return c;
				
				// val must be an Integer or the cast throws, and -1 returns a cell with no icon.
				// Otherwise val 2 picks the magnifier, val 0 (below edge) the first set, and
				// anything else, such as 1 or 3, the second set; in an ADD column 0 shows the add
				// icon and 1 the remove icon.
				if((Integer)val == loading)
				{
					Normal = loadingNormal;
					Large = loadingLarge;
					Highlight = loadingHighlight;
				}
				else if((Integer)val < edge) 
				{
					Normal = normal;
					Large = large;
					Highlight = highlight;
				}
				else
				{
					Normal = _normal;
					Large = _large;
					Highlight = _highlight;
				}				

				// The hovered cell gets the large icon, or the highlight icon when
				// mouse.pressedCol() equals the column; other icon cells in the row keep the small
				// one.
				if(col == mouse.curCol())
				{
					if(mouse.pressedCol() == col)						
					{
						c.setIcon(gdGraphics.ImageIcon(Highlight));
					}
					else
						c.setIcon(gdGraphics.ImageIcon(Large));
				}
				else
					c.setIcon(gdGraphics.ImageIcon(Normal));
				
				return c;
			}
			else			
				return c;
		}	
	}

	
	
	
	
	//progress bar
	private class ProgressBarRenderer implements TableCellRenderer
	{
		private JProgressBar bar = new JProgressBar(0, 100);
		
		public ProgressBarRenderer()
		{
			bar.setStringPainted(true);
			bar.setOpaque(true);
		}
		
		public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int col)
		{
			try
			{
				// A missing key, a non-Integer progress or a non-map val lands in the catch, which
				// logs and returns the bar still showing the previous row's values.
				HashMap v = (HashMap)val;
				
				bar.setValue((Integer)v.get("progress"));
				String s = v.get("downloaded").toString() + " / " +
						v.get("size").toString() + " (" +
						v.get("progress").toString() + "% )";
				bar.setString(s);
				return bar;
			}
			catch(Exception e)
			{
				Log.error("Error painting Row: " + row + ", failed to parse \"" + val + "\"", e);
				return bar;
			}
		}	
	}
	
	
	
	
	//	 /progress bar
	
	//download status renderer
	protected class DownloadStatusRenderer implements TableCellRenderer
	{
		private JLabel c;
		private DefaultCellRenderer def;
		
		public DownloadStatusRenderer()
		{
			def = new DefaultCellRenderer();
		}
			
		public Component getTableCellRendererComponent(JTable table, Object val,
				boolean isSelected, boolean hasFocus, int row, int col)
		{
			
			// Starts from a private DefaultCellRenderer's label so the status cell gets the same
			// colors and border, then replaces its text.
			c = (JLabel)def.getTableCellRendererComponent(table, val, isSelected, hasFocus, row, col);
			try
			{
				String s = "";

				int v = (Integer)val;
				
				// Codes 0 to 5 map to a status word; any other number, and a non-Integer or null
				// val, show "----".
				switch( v )
				{
					case 0 : s = "Downloading"; break;
					case 1 : s = "Idle"; break;
					case 2 : s = "finished"; break;
					case 3 : s = "aborted"; break;
					case 4 : s = "error"; break;
					case 5 : s = "preparing"; break;
					default : s = "----"; break;
				}
				
				c.setText( s );
			}
			catch(Exception e){ c.setText("----"); }
			return c;
		}
	}
	
	public class SizeCellRenderer implements TableCellRenderer
	{
		private JLabel c = new JLabel();
		
		public SizeCellRenderer()
		{
			c.setOpaque(true);
			c.setHorizontalAlignment(SwingConstants.CENTER);	
		}
				
		public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int col)
		{			
			try
			{
				int size = Integer.parseInt(val.toString());
				// Bytes to megabytes rounded to two decimals: 1234567 / 1024 / 1024 = 1.17737,
				// times 100 rounds to 118, giving 1.18 MB. Text that is not an int, including
				// values beyond int range, shows "-1 MB".
				Float s = (float)Math.round(((size /  1024f) / 1024f) * 100) / 100;
				c.setText(s.toString() + " MB");
			}
			catch(Exception e) { c.setText("-1 MB"); }
			
			//set the cell background
			c.setBackground(BASE);
			// The mouse row is highlighted, but a column index of -1 from the mouseAdapter resets
			// it to white.
			if(row == mouse.curRow())
				c.setBackground(HIGHLIGHT);
			if(mouse.curCol() == -1)
				c.setBackground(BASE);

			//set the cell border
			if(col <= iconCols)
			{	c.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, CELLBORDER)); }
			else
			{
				c.setBorder(BorderFactory.createMatteBorder(0, 1, 1, 0, CELLBORDER));
			}			
			
			return c;
		}	
	}
	
}

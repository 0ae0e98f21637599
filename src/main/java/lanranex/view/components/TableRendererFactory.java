package lanranex.view.components;

import lanranex.misc.Element;
import lanranex.threads.web.Search;
import lanranex.view.Log;
import lanranex.view.eventlistener.mouseAdapter;
import lanranex.view.gdGraphics;
import lanranex.view.gdProperties;

import java.awt.Color;
import java.awt.Component;
import java.security.InvalidParameterException;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * contains all renderer classes for the download and search tables
 * 
 */
public class TableRendererFactory {

    protected int iconCols;
    /** the table which will be rendered */
    protected JTable table;
    /** the model, based on table.getModel() */
    protected GDTableModel model;

    // LANRANEX COLORS, DEFINED HERE FOR CONVENIENCE
    public static final Color HIGHLIGHT = new Color(255, 246, 143); // Mouse over
    public static final Color DOWNLOADED = new Color(127, 255, 0); // Already downloaded file in results
    public static final Color BASE = Color.white; // Default color
    public static final Color ACTIVE = new Color(154, 192, 205); // Currently downloading
    public static final Color ADDED = new Color(178, 223, 238); // Currently in menu
    public static final Color ERROR = new Color(238, 44, 44); // Failed to (re)-download
    public static final Color CELLBORDER = Color.gray;
    public static final Color HEADERBORDER = Color.gray;

    // icon renderer modes
    public static final int ADDICON = 0;
    public static final int EXPANDICON = 1;
    public static final int PLAYICON = 2;

    /**
     * creates a new TableRendererFactory to hand out renderers
     * 
     * @param iconCols - number of icon columns
     * @param table - the table in which we will want to paint
     */
    public TableRendererFactory(int iconCols, JTable table) {
    	this.iconCols = iconCols;
	this.table = table;
	// The table's model must be a GDTableModel or construction fails. All renderers read this
	// model, not the table passed to them when painting.
	model = (GDTableModel) table.getModel();
    }

    // allow for child classes to furthermore have a constructor
    public TableRendererFactory() {
	// With -1 no column counts as an icon column. table and model stay null here.
	iconCols = -1;
    }

    /**returns a TableCellRenderer which will show the headers correctly*/
    public TableHeaderRenderer createHeaderRenderer() {
        return new TableHeaderRenderer(iconCols);
    }

    /**returns a TableCellRenderer which will show text-cells without any extras*/
    public TableDefaultCellRenderer createDefaultCellRenderer() {
        return new TableDefaultCellRenderer(iconCols);
    }

    /**returns a TableCellRenderer which will show cells with icons*/
    public TableIconCellRenderer createIconCellRenderer(int mode) {
        return new TableIconCellRenderer(iconCols, mode);
    }

    /**returns a TableCellRenderer which will show a percent- or progress-bar*/
    public TableProgressBarRenderer createPGBarRenderer() {
        return new TableProgressBarRenderer();
    }

    /**returns a TableCellRenderer which will show a textual status info*/
    public TableDownloadStatusRenderer createDLStatusRenderer() {
        return new TableDownloadStatusRenderer(iconCols);
    }

    /**
     * Equal min, max and preferred widths pin the column so neither resizing nor auto-resize can
     * change it. 28 px fits the 24 px hover icons.
     */
    public static void setIconColumnWidth(JTable t, int col) {
	t.getColumnModel().getColumn(col).setPreferredWidth(gdProperties.prefIconColWidth);
	t.getColumnModel().getColumn(col).setMaxWidth(gdProperties.maxIconColWidth);
	t.getColumnModel().getColumn(col).setMinWidth(gdProperties.minIconColWidth);
    }

    public static void setPGBColumnWidth(JTable t, int col) {
	t.getColumnModel().getColumn(col).setPreferredWidth(gdProperties.prefPGBColWidth);
	t.getColumnModel().getColumn(col).setMaxWidth(gdProperties.maxPGBColWidth);
	t.getColumnModel().getColumn(col).setMinWidth(gdProperties.minPGBColWidth);
    }

    public static void setStatusColumnWidth(JTable t, int col) {
	t.getColumnModel().getColumn(col).setPreferredWidth(gdProperties.prefStatusColWidth);
	t.getColumnModel().getColumn(col).setMaxWidth(gdProperties.maxStatusColWidth);
	t.getColumnModel().getColumn(col).setMinWidth(gdProperties.minStatusColWidth);
    }

    /* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
     * *  *  *  *  *  *  * TABLENCELL RENDERERS *  *  *  *  *  *  *
     * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */

    /**
     * Header renderer, showing the column titles
     */
    private class TableHeaderRenderer implements TableCellRenderer {
	private JLabel h;
	private int iconCols;

	/**
	 * Opaque is needed, otherwise a JLabel does not paint its background.
	 */
	public TableHeaderRenderer(int iconCols) {
	    this.iconCols = iconCols;
	    h = new JLabel();
	    h.setOpaque(true);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table,
						       Object val,
						       boolean isSelected,
						       boolean hasFocus,
						       int row,
						       int col) {

	    // Column iconCols itself shows its title but still gets the borderless icon-column style
	    // below. With iconCols -1 every column gets a title and full borders.
	    if (col >= iconCols)// icon cells must be empty, otherwise the icon will be overwrited
		h.setText(val.toString());
	    else
		h.setText("");
	    // center content
	    h.setHorizontalAlignment(JLabel.CENTER);

	    // icon columns have no side borders except on the very first column
	    if (col <= iconCols) {
		// Only column 0 gets a left edge, so the icon block has a closed left side with no inner
		// dividers.
		if (col == 0)
		    h.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 0, HEADERBORDER));
		else
		    h.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, HEADERBORDER));
	    } else {
		h.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, HEADERBORDER));
	    }

	    return h;
	}
    }

    /**
     * Standard cell-renderer, displaying normal text
     */
    protected class TableDefaultCellRenderer implements TableCellRenderer {

	private JLabel c;
	private int iconCols;
	// column Number of Element Object
	private int color_column = -1;
	private int info_column = -1;

	public TableDefaultCellRenderer(int iconCols) {
	    this.iconCols = iconCols;
	    c = new JLabel();
	    c.setOpaque(true);
	    c.setHorizontalAlignment(JLabel.CENTER);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table,
						       Object val,
						       boolean isSelected,
						       boolean hasFocus,
						       int row,
						       int col) {
	    // assign columns depending on type of table
	    if (model instanceof SearchTableModel) {
		// Column indices are fixed per model type. info must hold an Element and color must hold
		// an integer or its string form. For any other model both stay -1.
		info_column = SearchTableModel.INFO_COLUMN;
		color_column = 5;
	    } else if (model instanceof DownloadTableModel) {
		info_column = 6;
		color_column = 3;
	    }

	    // History rows only get their text, so background and border stay as the last painted cell
	    // left them.
	    if (model instanceof HistoryTableModel) {
		c.setText(val.toString());
		return c;
	    }

	    // block all other tables...
	    Element info;
	    // Any failure to read or cast the Element returns the label with the cell's own text on the
	    // base color.
	    try {
		info = (Element) model.getValueAt(row, info_column);
	    } catch (Exception e) {
		Log.error("Cast to element failed. Row: " + row + " Col: " + info_column, e);
		c.setText(val == null ? " -- " : val.toString());
		c.setBackground(BASE);
		return c;
	    }

	    // center content
	    c.setHorizontalAlignment(JLabel.CENTER);
	    try {
		c.setText(val.toString());
	    } catch (Exception e) {
		Log.error("Could not find a value to display. Row: " + row + " Col: " + col, e);
		c.setText(" -- ");
	    }
	    // A non-numeric color value throws NumberFormatException, which is not caught here.
	    c.setBackground(getColor(model.getMode(),
		    Integer.parseInt(model.getValueAt(row, color_column).toString())));

	    // check if mouse is over row, if true, highlight
	    mouseAdapter a = (mouseAdapter) table.getMouseListeners()[1]; // the listener for table events
	    // if the current row is the selected one, paint it highlighted
	    if (row == a.curRow())
		c.setBackground(HIGHLIGHT);

	    // but still display correctly the old color in this case
	    if (a.curCol() == -1)
		c.setBackground(getColor(model.getMode(), Integer.parseInt(model.getValueAt(row,
			color_column).toString())));

	    // icon columns get only a bottom border, other columns also a left one
	    if (col <= iconCols) {
		c.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, CELLBORDER));
	    } else {
		c.setBorder(BorderFactory.createMatteBorder(0, 1, 1, 0, CELLBORDER));
	    }

	    /*** SPECIFIC ATTRIBUTES AND POLICIES ***/

	    // splits in search table are left-aligned and marked
	    if (model instanceof SearchTableModel) {
		// Alignment is reset to CENTER above on every call because this label is shared by all
		// cells, so a row set to LEFT here would otherwise pass that alignment on to later cells.
		if (info.getStatus() == 1) {
		    c.setHorizontalAlignment(JLabel.LEFT);
		    c.setText("    >> " + c.getText());
		}

		// if the resulttype is not "songs", left-align song rows whose type column is 2
		if (model.getSearchCategory() != Search.searchCategory.Songs) {
		    if (info.getStatus() == 0
			    && (Integer) model.getValueAt(row, 1) == 2)
			c.setHorizontalAlignment(JLabel.LEFT);
		}
	    }

	    return c;
	}
    }

    /**
     * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
     * *  *  *  *  TableCellRenderer for buttons and icons *  *  *  *
     * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
    private class TableIconCellRenderer implements TableCellRenderer {
	private int iconCols;
	private int mode;

	// column Number of Element Object
	private int info_column = -1;
	// column Number of color identifier
	private int color_column = -1;

	// file names for icons to be shown
	private String falseNormal;
	private String trueNormal;
	private String normal;
	private String _normal;

	private String large;
	private String _large;

	private String highlight;
	private String _highlight;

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

	private int edge = -1;

	/**
	 * An unknown mode throws here, so a bad mode fails when the renderer is built rather than on
	 * the first paint.
	 */
	public TableIconCellRenderer(int iconCols, int mode) {
	    this.mode = mode;

	    // set correct modes
	    switch (mode) {
	    case TableRendererFactory.ADDICON:
		// add/remove icons
		normal = "graphics/add-icon-16.png";
		large = "graphics/add-icon-24.png";
		highlight = "graphics/add-icon-24-hl.png";
		_normal = "graphics/remove-icon-16.png";
		_large = "graphics/remove-icon-24.png";
		_highlight = "graphics/remove-icon-24-hl.png";
		// edge is the first value that shows the alternate set. With edge 1, value 0 shows add or
		// play and any value of 1 or more shows remove or stop.
		edge = 1;
		break;
	    case TableRendererFactory.EXPANDICON:
		// expand icons --- display up/down on result table
		normal = "graphics/arrow_down-icon-16.png";
		large = "graphics/arrow_down-icon-22.png";
		highlight = "graphics/arrow_down-icon-22-hl.png";
		_normal = "graphics/arrow_up-icon-16.png";
		_large = "graphics/arrow_up-icon-22.png";
		_highlight = "graphics/arrow_up-icon-22-hl.png";
		// With edge 2, values 0 and 1 show the down arrow and values of 2 or more show the up
		// arrow.
		edge = 2;
		break;
	    case TableRendererFactory.PLAYICON:
		// play/stop icons
		normal = "graphics/play-16.png";
		large = "graphics/play_24.png";
		highlight = "graphics/play-24-hl.png";
		_normal = "graphics/stop-16.png";
		_large = "graphics/stop-24.png";
		_highlight = "graphics/stop-24-hl.png";
		edge = 1;
		break;
	    // if it is none of know formats, we will throw an error
	    default:
		throw new InvalidParameterException();
	    }

	    this.iconCols = iconCols;

	}

	@Override
	public Component getTableCellRendererComponent(JTable table,
						       Object val,
						       boolean isSelected,
						       boolean hasFocus,
						       int row,
						       int col) {
	    // get it from model, if possible
	    if (model instanceof SearchTableModel) {
		info_column = SearchTableModel.INFO_COLUMN;
		color_column = 5;
	    } else if (model instanceof DownloadTableModel) {
		info_column = 6;
		color_column = 3;
	    }

	    // A fresh label on each call, unlike the shared one in the default renderer, so no icon or
	    // border carries over from another cell.
	    JLabel c = new JLabel();
	    c.setOpaque(true);

	    Element info;
	    try {
		info = (Element) model.getValueAt(row, info_column);
	    } catch (Exception e) {
		Log.error("Cast to elementinfo failed. Row: " + row + " Col: " + info_column, e);
		return c;
	    }

	    // color
	    c.setBackground(getColor(model.getMode(),
	            Integer.parseInt(model.getValueAt(row, color_column).toString())));
	    // set borders (default)
	    c.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, CELLBORDER));

	    mouseAdapter a = (mouseAdapter) table.getMouseListeners()[1]; // the mouselistener
	    // Icons appear only in the hovered row. Other rows, and all rows while no column is
	    // hovered, return a plain label with just the state color.
	    if (a.curCol() == -1) {
		c.setBackground(getColor(model.getMode(),
		                Integer.parseInt(model.getValueAt(row, color_column).toString())));
		return c;
	    }

	    // if row is hovered by the mouse, display hover-icons
	    if (row == a.curRow())
		c.setBackground(HIGHLIGHT);
	    else
		return c;

	    // no expand icon on split rows
	    if (mode == TableRendererFactory.EXPANDICON &&
	            (info.getStatus() == 1)) {
		return c;
	    }

	    // values below the edge show the first icon set, others the alternate one
	    if ((Integer) val < edge) {
		Normal = normal;
		Large = large;
		Highlight = highlight;
	    } else {
		Normal = _normal;
		Large = _large;
		Highlight = _highlight;
	    }

	    // The hovered cell shows the 24 px icon, or its highlighted form while pressed there. The
	    // other icon cells of the hovered row keep the 16 px icon.
	    if (row == a.curRow() && col == a.curCol()) {
		if (a.pressedCol() == col && a.pressedRow() == row) {
		    if (gdGraphics.exists(Highlight))
			c.setIcon(gdGraphics.ImageIcon(Highlight));
		    else
			Log.error("Icon not found: " + Highlight, null);
		} else {
		    if (gdGraphics.exists(Large))
			c.setIcon(gdGraphics.ImageIcon(Large));
		    else
			Log.error("Icon not found: " + Large, null);
		}

	    } else {
		if (gdGraphics.exists(Normal))
			c.setIcon(gdGraphics.ImageIcon(Normal));
		else
		    Log.error("Icon not found: " + Normal, null);
	    }

	    return c;
	}
    }

    /**
     * shows an information percentage bar
     * 
     * renders a percentage-bar based on the hashmap
     * in the table cell which has to include following keys:
     *         progress ... int
     *         downloaded
     *         size
     */
    private class TableProgressBarRenderer implements TableCellRenderer {

	private JProgressBar bar;

	public TableProgressBarRenderer() {
	    // the progressbar with 100 max ticks, display a textual output also, and be opaque
	    bar = new JProgressBar(0, 100);
	    bar.setStringPainted(true);
	    bar.setOpaque(true);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table,
						       Object val,
						       boolean isSelected,
						       boolean hasFocus,
						       int row,
						       int col) {

	    // we might be offered the correct information containing hashmap,
	    // otherwise the error is logged and the bar is returned unchanged
	    try {
		// currently used keys are "progress", "downloaded", "size"
		HashMap v = (HashMap) val;

		// progress must be an Integer. JProgressBar clamps values outside 0 to 100 to the nearest
		// end.
		bar.setValue((Integer) v.get("progress"));

		// textual output,
		String s = v.get("downloaded").toString()
		        + " / " + v.get("size").toString()
		        + " (" + v.get("progress").toString() + "% )";
		bar.setString(s);

		return bar;
	    } catch (Exception e) {
		Log.error("Error painting Row: " + row + ", failed to parse \"" + val + "\"", e);
	    }

	    return bar;
	}

    }

    /**
     * Cell-renderer, displaying the current download/update-status of a downloadprocess
     */
    protected class TableDownloadStatusRenderer implements TableCellRenderer {

	private JLabel c;
	/**
	 * A separate default renderer, so the status cells do not share their label with the plain
	 * text columns.
	 */
	private TableDefaultCellRenderer def;

	public TableDownloadStatusRenderer(int iconCols) {
	    // based on the default renderer
	    def = new TableDefaultCellRenderer(iconCols);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table,
						       Object val,
						       boolean isSelected,
						       boolean hasFocus,
						       int row,
						       int col) {

	    // get the default..
	    c = (JLabel) def.getTableCellRendererComponent(table, val, isSelected,
		    hasFocus, row, col);

	    // and extend it by our status list
	    // in case we can not resolve the current status, show dashes!
	    try {
		String s = "";
		// A val that is not an Integer lands in the catch and shows dashes, like codes outside 0
		// to 5.
		int v = (Integer) val;

		switch (v) {
		case 0:
		    s = "Downloading";
		    break;
		case 1:
		    s = "Idle";
		    break;
		case 2:
		    s = "finished";
		    break;
		case 3:
		    s = "aborted";
		    break;
		case 4:
		    s = "error";
		    break;
		case 5:
		    s = "preparing";
		    break;
		default:
		    s = "----";
		    break;
		}

		c.setText(s);

		return c;
	    } catch (Exception e) {
		c.setText("----");
		return c;
	    }
	}
    }

    /** fetches the correct color for a given cell
     * 
     * @param mode - table mode, only mode 0 uses state colors
     * @param state - information state, contained in the element
     * @return the color which the table should paint
     */
    private Color getColor(int mode, int state) {
	// Only mode 0 uses state colors. Every other mode, and any state outside 0 to 4, paints BASE.
	if (mode == 0) {
	    switch (state) {
	    case 0:
		return TableRendererFactory.BASE;
	    case 1:
		return TableRendererFactory.ADDED;
	    case 2:
		return TableRendererFactory.ACTIVE;
	    case 3:
		return TableRendererFactory.DOWNLOADED;
	    case 4:
		return TableRendererFactory.ERROR;
	    default:
		return TableRendererFactory.BASE;
	    }
	} else {
	    return TableRendererFactory.BASE;
	}
    }
}

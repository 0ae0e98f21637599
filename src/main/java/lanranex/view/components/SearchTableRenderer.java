/*
 * Creates the search table's renderer by passing the table and the value 2 to
 * TableRendererFactory.
 */
package lanranex.view.components;

import javax.swing.JTable;

public class SearchTableRenderer extends TableRendererFactory
{
    public final static int SONGS = 0;
    public final static int ARTISTS = 1;
    public final static int ALBUMS = 2;

    public SearchTableRenderer(JTable searchTable, int mode)
    {
        super(2, searchTable);
    }

}

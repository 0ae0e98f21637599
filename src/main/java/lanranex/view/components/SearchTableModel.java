/*
 * Holds search results for songs, artists, albums and playlists in four separate RowHandler stores
 * and shows one of them at a time, chosen by searchCat. setData turns result maps into rows whose
 * INFO_COLUMN cell carries the row's element object. updateModelData then copies the current
 * category's rows into realData, which is what the table reads. expandRow inserts a parent's
 * member songs as rows beneath it, and includeRow removes them again. Writes go to the store of
 * the named category and are mirrored into realData only when that category is on display; each
 * constructor registers the instance with RowUpdater.
 */
package lanranex.view.components;

import lanranex.misc.ChildElement;
import lanranex.misc.Element;
import lanranex.misc.ParentElement;
import lanranex.misc.RowHandler;
import lanranex.misc.RowUpdater;
import lanranex.threads.web.Search;
import lanranex.view.Log;
import lanranex.view.gdView;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchTableModel extends GDTableModel
{
    /**
     * Index of the cell that holds the row's Element. Song rows are add flag, song, artist, album,
     * element, status. Artist, album, playlist and member rows are add flag, 0, name, a column 3
     * value, element, status.
     */
    public final static int INFO_COLUMN = 4;

    public SearchTableModel(Search.searchCategory cat)
    {
        super(0);
        searchCat = cat;
        RowUpdater.setSearchModel(this);
    }
    
    // default model
    public SearchTableModel()
    {
        super(0);
        searchCat = Search.searchCategory.Songs;
        RowUpdater.setSearchModel(this);
    }
    
    @Override
    public void updateModelHeader()
    {
        // Songs get four named columns, while the three container categories show add, expand and
        // their name column. Any other category is reset to Songs so the header and searchCat stay
        // in step.
        switch(searchCat)
        {
            case Songs:
                header = new String[] {"add", "Song", "Artist", "Album"};
                break;
            case Artists:
                header = new String[] {"add", "expand", "Artist"};
                break;
            case Albums:
                header = new String[] {"add", "expand", "Album"};
                break;
            case Playlists:
                header = new String[] {"add", "expand", "Playlist"};
                break;
            default:
                searchCat = Search.searchCategory.Songs;
                header = new String[] {"add", "Song", "Artist", "Album"};
                break;
        }
    }

    @Override
    public synchronized void setSearchCategory(Search.searchCategory cat)
    {
        // Only switches the field; the header and rows keep showing the old category until
        // updateModelHeader and updateModelData are called.
        searchCat = cat;
    }
    
    @Override
    public synchronized Search.searchCategory getSearchCategory()
    {
        return searchCat;
    }
    
    public synchronized Search.searchCategory getCategory()
    {
        return getSearchCategory();
    }

    /**
     * One store per category, each holding its own rows, expand state and song links, so switching
     * categories keeps earlier results.
     */
    private RowHandler Songs = new RowHandler();
    private RowHandler Albums = new RowHandler();
    private RowHandler Artists = new RowHandler();
    private RowHandler Playlists = new RowHandler();
    
    // fetch the map of the element with the given ID and status
    public synchronized HashMap fetchElement(String ID, Search.searchCategory cat, int status)
    {
        try
        {
            // Any exception from a store, and any category without a store, yields an empty map
            // rather than null.
            switch (cat)
            {
                case Songs:
                    return Songs.getElement(ID, status);
                case Artists:
                    return Artists.getElement(ID, status);
                case Albums:
                    return Albums.getElement(ID, status);
                case Playlists:
                    return Playlists.getElement(ID, status);
                default:
                    return new HashMap();
            }
        }
        catch (Exception e)
        {
            return new HashMap();
        }
    }
    
    public synchronized Element getElementFromRow(int row)
    {
        // The cell at INFO_COLUMN holds the Element placed there by the row builders below.
        return (Element)getValueAt(row, INFO_COLUMN);
    }
    
    public synchronized HashMap fetchElement(Element info)  throws Exception
    {
        return info.getData();
    }
    
    public synchronized void setMember(String id, HashMap[] member, Search.searchCategory cat)
    {
        // Songs keep no member lists, so a Songs category is ignored here.
        switch (cat)
        {
            case Artists:
                Artists.setMember(id, member);
                break;
            case Albums:
                Albums.setMember(id, member);
                break;
            case Playlists:
                Playlists.setMember(id, member);
                break;
        }
    }
    
    public synchronized HashMap[] getMember(String id, Search.searchCategory cat)
    {
        switch (cat)
        {
            case Artists:
                return Artists.getMember(id);
            case Albums:
                return Albums.getMember(id);
            case Playlists:
                return Playlists.getMember(id);
        }
        // Songs, having no member lists, end here with IllegalArgumentException.
        throw new IllegalArgumentException();
    }
    
    public synchronized HashMap[] getMember(String id)
    {
        // Same lookup as the overload above, but for the category currently on display.
        switch (getSearchCategory())
        {
            case Artists:
                return Artists.getMember(id);
            case Albums:
                return Albums.getMember(id);
            case Playlists:
                return Playlists.getMember(id);
        }
        throw new IllegalArgumentException();
    }
    
    public synchronized HashMap elementAtRow(int row) throws IllegalArgumentException, Exception
    {
        // Reads realData directly, so the row index refers to the displayed rows; an exception
        // from getData passes to the caller.
        Element info = (Element) realData.getVal(row, INFO_COLUMN);
        return info.getData();
    }
    
    public synchronized Element elementinfoAtRow(int row)
    {
        return (Element) realData.getVal(row, INFO_COLUMN);
    }
    
    public synchronized int rowOfElement(String id, Search.searchCategory cat, int status)
    {
        // Each store finds the row by id and status; a category without a store gives -1.
        switch (cat)
        {
            case Songs:
                return Songs.rowOfElement(id, status);
            case Artists:
                return Artists.rowOfElement(id, status);
            case Albums:
                return Albums.rowOfElement(id, status);
            case Playlists:
                return Playlists.rowOfElement(id, status);
        }
        return -1;
    }
    
    public synchronized int rowOfElement(Element el)
    {
        // The lookup key comes from the element itself: its ID, category and status.
        return rowOfElement(el.ID(), el.getCategory(), el.getStatus());
    }
    
    public synchronized int rowOfElement(String id, Search.searchCategory cat)
    {
        return -1;
    }

    public ArrayList<String> getSongContainer(String songID, Search.searchCategory cat)
    {
        // Returns what the container store holds for the song id; expandRow records these
        // song-to-parent links with addSongContainer. Songs give an empty list.
        switch (cat)
        {
            case Artists:
                return Artists.getSongContainer(songID);
            case Albums:
                return Albums.getSongContainer(songID);
            case Playlists:
                return Playlists.getSongContainer(songID);
        }
        return new ArrayList<>();
    }

    public synchronized boolean elementExists(Element info)
    {
        switch (info.getCategory())
        {
            case Songs:
                return false;
            case Artists:
                return false;
            case Albums:
                return false;
            case Playlists:
                return false;
        }
        return false;
    }

    public synchronized boolean elementExists(String id, Search.searchCategory cat)
    {
        switch (cat)
        {
            case Songs:
                return false;
            case Artists:
                return false;
            case Albums:
                return false;
            case Playlists:
                return false;
        }
        return false;
    }

    public Element elementInfoAtRow(int row)
    {
        return (Element) realData.getVal(row, INFO_COLUMN);
    }

    @Override
    public void updateModelData()
    {
        // Replaces realData with the displayed category's rows from copyList. New results from
        // setData, or a category change, reach the table only after this runs.
        switch(searchCat)
        {
            case Songs:
                if (Songs != null) { realData = Songs.copyList(); }
                break;
            case Artists:
                if (Artists != null) { realData = Artists.copyList(); }
                break;
            case Albums:
                if (Albums != null) { realData = Albums.copyList(); }
                break;
            case Playlists:
                if (Playlists != null) { realData = Playlists.copyList(); }
                break;
        }
    }
    
    public synchronized void setValueAt(Object val, int row, int col, Search.searchCategory cat)
    {
        switch(cat)
        {
            case Songs:
                Songs.getList().setValueAt(val, row, col);
                break;
            case Artists:
                Artists.getList().setValueAt(val, row, col);
                break;
            case Albums:
                Albums.getList().setValueAt(val, row, col);
                break;
            case Playlists:
                Playlists.getList().setValueAt(val, row, col);
                break;
        }
        // When the category is on display, the same cell is also written into realData, which
        // updateModelData filled from copyList, and only that row is announced. For a hidden
        // category the table is left alone.
        if (cat == getCategory())
        {
            realData.setValueAt(val, row, col);
            fireTableRowsUpdated(row, row);
            repaintLogo();
        }

    }
    
    public synchronized void setData(HashMap[] data, Search.searchCategory cat)
    {
        ParentElement pel;
        String id;
        HashMap <String, String> setup = new HashMap<>();
        
        // A null result logs an error and keeps the category's previous rows.
        if (data == null) { Log.error("No songs found", null); return; }

        // Each branch clears the store, hands it the maps with the key that holds their id, then
        // builds one row per stored map. Song maps without SongID are skipped silently, while the
        // other categories log each omission. Rows appear on screen only after updateModelData.
        switch(cat)
        {
            case Songs:
                Songs.clear();
                Songs.setData(data, "SongID");
                for (HashMap el : Songs.getData())
                {
                    id = el.get("SongID") == null ? null : el.get("SongID").toString();
                    if (id == null) continue;
                    pel = new ParentElement(id, cat);
                    Songs.addRow(makeSongRow(el, pel), pel);
                }
            break;

            case Artists:
                // setup tells makeContainerRow which map key holds the display name and what text
                // to use when it is missing. The id entry is overwritten on each pass.
                setup.put("name", "ArtistName");
                setup.put("default", "ARTIST");
                Artists.clear();
                Artists.setData(data, "ArtistID");

                for (HashMap el : Artists.getData())
                {
                    if (el.get("ArtistID") != null)
                    {
                        setup.put("id", el.get("ArtistID").toString());
                        id = el.get("ArtistID").toString();
                        // Each row gets its own ParentElement, passed to the store with the row
                        // and also placed in the row's INFO_COLUMN cell.
                        pel = new ParentElement(id, cat);
                        Artists.addRow(makeContainerRow(el, setup, pel, cat), pel);
                    }
                    else
                    {
                        Log.error("Omitted artist.. missing id", null);
                    }
                }
            break;

            case Albums:
                setup.put("name", "AlbumName");
                setup.put("default", "ALBUM");
                Albums.clear();
                Albums.setData(data, "AlbumID");

                for (HashMap el : Albums.getData())
                {
                    if (el.get("AlbumID") != null)
                    {
                        setup.put("id", el.get("AlbumID").toString());
                        id = el.get("AlbumID").toString();
                        pel = new ParentElement(id, cat);
                        Albums.addRow(makeContainerRow(el, setup, pel, cat), pel);
                    }
                    else
                    {
                        Log.error("Omitted album.. missing id", null);
                    }
                }
            break;

            case Playlists:
                setup.put("name", "Name");
                setup.put("default", "Playlist");
                Playlists.clear();
                Playlists.setData(data, "PlaylistID");

                for (HashMap el : Playlists.getData())
                {
                    if (el.get("PlaylistID") != null)
                    {
                        setup.put("id", el.get("PlaylistID").toString());
                        id = el.get("PlaylistID").toString();
                        pel = new ParentElement(id, cat);
                        Playlists.addRow(makeContainerRow(el, setup, pel, cat), pel);
                    }
                    else
                    {
                        Log.error("Omitted playlist.. missing id", null);
                    }
                }
            break;
        }
    }
    
    public synchronized void markExpanded(boolean expanded, String ID, Search.searchCategory cat)
    {
        // Only the container categories track expansion; a Songs category does nothing.
        switch(cat)
        {
            case Artists:
                if(expanded) Artists.addExpand(ID);
                else Artists.removeExpand(ID);
                break;
            case Albums:
                if(expanded) Albums.addExpand(ID);
                else Albums.removeExpand(ID);
                break;
            case Playlists:
                if(expanded) Playlists.addExpand(ID);
                else Playlists.removeExpand(ID);
                break;
        }
    }
    
    public synchronized boolean isExpanded(String ID, Search.searchCategory cat)
    {
        switch(cat)
        {
            case Artists:
                return Artists.isExpanded(ID);
            case Albums:
                return Albums.isExpanded(ID);
            case Playlists:
                return Playlists.isExpanded(ID);
        }
        // Songs rows do not expand, so they report false.
        return false;
    }
    
    public synchronized void expandRow(ParentElement pel, HashMap[] data)
    {
        String id;
        // The parent's current row; its members go directly after it at row+1, row+2 and so on.
        int row = pel.getRow();
        // i counts only inserted rows, so entries lacking SongID leave no gap. With the parent at
        // row 5 and three songs, the second without SongID, the other two land at rows 6 and 7.
        int i = 1;
        
        Search.searchCategory cat = pel.getCategory();
        ChildElement cel;
        switch (cat)
        {
            case Artists:
                for (HashMap el : data)
                {
                    id = el.get("SongID") == null ? null : el.get("SongID").toString();
                    if (id != null)
                    {
                        cel = new ChildElement(id, pel);
                        // fetchData runs before makeMemberRow, which reads the child's getData for
                        // its name.
                        cel.fetchData();
                        Artists.addRow(row+i, makeMemberRow(cel, pel), cel);
                        i++;
                        // Links the song id to this parent so getSongContainer can find it later.
                        Artists.addSongContainer(id, pel.getID());
                    }
                }
                // Only the displayed copy is refreshed; a hidden category picks up the new rows at
                // its next updateModelData.
                if (getCategory() == cat) realData = Artists.copyList();
                break;
                
            case Albums:
                for (HashMap el : data)
                {
                    id = el.get("SongID") == null ? null : el.get("SongID").toString();
                    if (id != null)
                    {
                        cel = new ChildElement(id, pel);
                        cel.fetchData();
                        Albums.addRow(row+i, makeMemberRow(cel, pel), cel);
                        i++;
                        Albums.addSongContainer(id, pel.getID());
                    }
                }
                if (getCategory() == cat) realData = Albums.copyList();
                break;

            case Playlists:
                for (HashMap el : data)
                {
                    id = el.get("SongID") == null ? null : el.get("SongID").toString();
                    if (id != null)
                    {
                        cel = new ChildElement(id, pel);
                        cel.fetchData();
                        Playlists.addRow(row+i, makeMemberRow(cel, pel), cel);
                        i++;
                        Playlists.addSongContainer(id, pel.getID());
                    }
                }
                if (getCategory() == cat) realData = Playlists.copyList();
                break;
        }
        pel.updateColumn(2,1);
        
        // A full data-changed event is used because rows were inserted, not just edited. It is
        // skipped for a hidden category, whose realData was not touched.
        if (getCategory() == cat) fireTableDataChanged();
        RowUpdater.SearchTable.clearMarks(pel);
        pel.expand();
        repaintLogo();
    }
    
    public synchronized void includeRow(int row)
    {
        // The row must hold a ParentElement or the cast fails; the index is read through
        // getElementFromRow.
        ParentElement pel = (ParentElement) getElementFromRow(row);
        switch(pel.getCategory())
        {
            // Removes the parent's member rows and replaces realData with a copy of the parent's
            // category; a Songs parent changes neither.
            case Artists:
                Artists.removeMemberRows(pel);
                realData = Artists.copyList();
                break;
            case Albums:
                Albums.removeMemberRows(pel);
                realData = Albums.copyList();
                break;
            case Playlists:
                Playlists.removeMemberRows(pel);
                realData = Playlists.copyList();
                break;
        }
        pel.updateColumn(0,1);
        fireTableDataChanged();
        repaintLogo();
        pel.include();
    }
    
    private ArrayList<Object> makeMemberRow(ChildElement cel, ParentElement pel)
    {
        HashMap<String, Object> el = cel.getData();
        ArrayList<Object> l = new ArrayList<>();
        
        // The first cell is 1 when the child is active or added, otherwise 0.
        int val = (!cel.isActive() && !cel.isAdded()) ? 0 : 1;
        
        l.add(val);
        l.add(0);

        if(el.get("Name") == null)
            l.add("NAME");
        else l.add(el.get("Name"));

        l.add(0);

        l.add(cel); // cel points to the element this row represents

        // The status code ranks active (2) over added (1) over downloaded (3) over none (0). A
        // child that is downloaded and added but not active gets 1.
        val = (cel.isDownloaded()) ? 3 : 0;
        val = (cel.isAdded()) ? 1 : val;
        val = (cel.isActive()) ? 2 : val;
        l.add(val);

        return l;
    }
    
    private ArrayList<Object> makeSongRow(HashMap m, ParentElement pel)
    {
        ArrayList<Object> l = new ArrayList<>();

        int val = (!pel.isActive() && !pel.isAdded()) ? 0 : 1;
        l.add(val);

        String s;
        // The name falls back from SongName to Name to the text NAME; artist and album fall back
        // to ARTIST and ALBUM.
        if(m.get("SongName") != null) s = m.get("SongName").toString();
        else if (m.get("Name") != null) s = m.get("Name").toString();
        else s = "NAME";
        l.add(s);

        if(m.get("ArtistName") != null) l.add(m.get("ArtistName"));
        else l.add("ARTIST");

        if(m.get("AlbumName") != null) l.add(m.get("AlbumName"));
        else l.add("ALBUM");
        
        l.add(pel); // pel points to the element this row represents
        
        // Same status ranking as member rows.
        val = (pel.isDownloaded()) ? 3 : 0;
        val = (pel.isAdded()) ? 1 : val;
        val = (pel.isActive()) ? 2 : val;
        l.add(val);

        return l;
    }
    
    // builds a row for an artist, album or playlist; setup holds the name key and default
    private ArrayList<Object> makeContainerRow(HashMap<String, Object> m, HashMap<String, String> setup, ParentElement pel,
            Search.searchCategory type)
    {
        ArrayList<Object> l = new ArrayList<>();
        
        HashMap[] member = pel.getMember();
        int val = (!pel.isActive() && !pel.isAdded()) ? 0 : 1;

        l.add(val);
        l.add(0);

        // The display name comes from the key that setup names, such as ArtistName for artists,
        // else from setup's default, such as ARTIST.
        if(m.get(setup.get("name")) != null) l.add(m.get(setup.get("name")));
        else l.add(setup.get("default"));

        l.add("DUMMY");
        l.add(pel); // pel points to the element this row represents

        // Same status ranking as member rows.
        val = (pel.isDownloaded()) ? 3 : 0;
        val = (pel.isAdded()) ? 1 : val;
        val = (pel.isActive()) ? 2 : val;
        l.add(val);
        
        return l;
    }

    private String getID(HashMap el)
    {
        // Reads the id key of the displayed category; a missing key throws NullPointerException,
        // and Songs yield "-1".
        switch (getSearchCategory())
        {
            case Artists:
                return el.get("ArtistID").toString();
            case Albums:
                return el.get("AlbumID").toString();
            case Playlists:
                return el.get("PlaylistID").toString();
        }
        return "-1";
    }

    public String getElementID(HashMap el, Search.searchCategory cat)
    {
        // Same as getID, but for the given category instead of the displayed one.
        switch (cat)
        {
            case Artists:
                return el.get("ArtistID").toString();
            case Albums:
                return el.get("AlbumID").toString();
            case Playlists:
                return el.get("PlaylistID").toString();
        }
        return "-1";
    }

    private void repaintLogo()
    {
        // Run after changes that reach the displayed rows, so the search panel redraws its logo.
        gdView.searchPanel().repaintLogo();
    }
}

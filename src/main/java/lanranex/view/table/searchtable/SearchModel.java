/*
 * Base for the search-table models, holding a type code that tells song tables from group tables.
 * expand() and include() forward to GroupModel only when the type is the group code; otherwise
 * they do nothing.
 */
package lanranex.view.table.searchtable;

import lanranex.misc.NewElement;
import lanranex.view.table.CustomTableModel;

import java.util.ArrayList;

public abstract class SearchModel extends CustomTableModel {
	public static final int CONST_MODEL_SONG = 0;
	public static final int CONST_MODEL_GROUP = 1;
	private int type;
	
	protected SearchModel(int type) {
		this.type = type;
	}

	public boolean isSongTable() {
		return this.type == CONST_MODEL_SONG;
	}
	
	public boolean isGroupTable() {
		return this.type == CONST_MODEL_GROUP;
	}
	
	public void expand(int grouprow, ArrayList<NewElement> children){
		if(!isGroupTable()) return;
		((GroupModel)this).doExpand(grouprow, children);
	}
	
	public void include(int groupRow, int noChildrens){
		if(!isGroupTable()) return;
		((GroupModel)this).doInclude(groupRow, noChildrens);
	}
}

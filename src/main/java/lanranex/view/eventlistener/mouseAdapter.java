/*
 * Abstract base for table mouse listeners: it holds the previous, hovered and pressed cell as row
 * and column pairs, with -1 meaning none.
 */
package lanranex.view.eventlistener;

import java.awt.event.MouseAdapter;

public abstract class mouseAdapter extends MouseAdapter{

	protected int lastCol = -1, lastRow = -1;
	protected int curCol = -1, curRow = -1;
	protected int pressedCol = -1, pressedRow = -1;

	public mouseAdapter() {
	}

	 public abstract int lastRow();

	 public abstract int lastCol();

	 public abstract int curRow();

	 public abstract int curCol();

	 public abstract int pressedRow();

	 public abstract int pressedCol();

}

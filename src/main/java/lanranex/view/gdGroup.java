/*
 * Base for UI groups: holds an init flag and requires init, layout, translation and a main
 * component.
 */
package lanranex.view;

import java.awt.Component;

public abstract class gdGroup {
	private boolean init;
	
	public boolean isInit(){
		return init;
	}
	
	protected void setInit( boolean b ){
		init = b;
	}
	
	public abstract void init();
	public abstract void applyLayout();
	public abstract void translate();
	public abstract Component getMainComp();
}

/*
 * Adds an icon, name and title to the group base, settable only by subclasses or the package and
 * readable by any caller.
 */
package lanranex.view;

import javax.swing.ImageIcon;

public abstract class gdPanel extends gdGroup {
	
	protected ImageIcon icon;
	protected String name;
	protected String title;
	
	protected void setIcon( ImageIcon i ){
		icon = i;
	}
	public ImageIcon getIcon(){
		return icon;
	}
	
	protected void setName( String n ){
		name = n;
	}
	public String getName(){
		return name;
	}
	
	protected void setTitle( String t ){
		title = t;
	}
	public String getTitle(){
		return title;
	}
}

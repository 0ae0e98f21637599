/*
 * Base for view components with a lock-guarded init flag and required translate, init and
 * component hooks.
 */
package lanranex.view;

import java.awt.Component;

@SuppressWarnings("serial")
public abstract class gdComponent {
	
	protected boolean init;
	
	protected synchronized void setInit(boolean b){
		init = b;
	}

	protected synchronized boolean isInit(){
		return init;
	}



	abstract int translate();
	abstract boolean init();
	abstract Component getComp();
}

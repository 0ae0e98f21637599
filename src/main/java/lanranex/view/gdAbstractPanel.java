/*
 * Base for panels that carry a name, icon and JPanel, readable by subclasses and the package
 * through protected getters.
 */
package lanranex.view;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public abstract class gdAbstractPanel extends gdComponent {
  
	protected String name;
	protected ImageIcon icon;
	protected JPanel panel;
	

	protected String getName(){
		return name;
	}
	
	protected ImageIcon getIcon(){
		return icon;
	}
	
	protected JPanel getPanel(){
		return panel;
	}

}

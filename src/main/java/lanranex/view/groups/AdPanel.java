package lanranex.view.groups;

import lanranex.view.gdGraphics;
import lanranex.view.gdGroup;

import javax.swing.JLabel;

/**
 * The ad place. Ad services are not rebuilt: it shows the blank placeholder image and nothing
 * else.
 */
public class AdPanel extends gdGroup {
	private JLabel ad;

	@Override
	public void init() {
		ad = new JLabel(gdGraphics.ImageIcon(gdGraphics.placeHolderAd));
		setInit(true);
	}

	/**
	 * the placeholder has no ad to open on a click
	 */
	public void applyListeners() {
	}

	@Override
	public void applyLayout() {
	}

	@Override
	public void translate() {
	}

	@Override
	public JLabel getMainComp() {
		return ad;
	}
}

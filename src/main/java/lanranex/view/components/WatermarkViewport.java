package lanranex.view.components;

import java.awt.Graphics;

import javax.swing.JViewport;

/**
 * Viewport whose painter draws behind the view it scrolls; the view must not be opaque for the
 * painting to show through.
 */
@SuppressWarnings("serial")
public class WatermarkViewport extends JViewport {
	private WatermarkPainter painter;

	public WatermarkViewport(WatermarkPainter painter) {
		this.painter = painter;
		painter.setComponent(this);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		painter.paint(g);
	}
}

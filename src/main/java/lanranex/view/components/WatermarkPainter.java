package lanranex.view.components;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * Base class for animations and images which can paint a Component's background.
 * <p/>
 * Painting is started while the component is showing and stopped otherwise.
 */
public abstract class WatermarkPainter implements ActionListener,
                                                  HierarchyListener {

    private WatermarkViewport paintComp;

    /**
     * Sets the Component to paint on. If a Component is already set, then this
     * will remove it and stop the painter's rendering.
     * 
     * @param comp The Component to paint on.
     */
    final void setComponent(WatermarkViewport comp) {

        // The old component is detached and stopped first, so its later visibility changes no
        // longer start or stop this painter. Passing null only detaches.
        if (paintComp != null) {
            // Remove the previous component and stop rendering.
            paintComp.removeHierarchyListener(this);
            stop();
        }

        paintComp = comp;

        if (paintComp != null) {
            // If this component is currently visible, then start the painting process.
            // Otherwise, wait until it is actually showing.
            if (paintComp.isShowing()) {
                // A HierarchyEvent arrives only when showing changes, so a component that is
                // already showing must be started here. Otherwise it would never paint until
                // hidden and shown again.
                start();
            }

            // Listen for HierarchyEvents, e.g. when the component becomes showing.
            paintComp.addHierarchyListener(this);
        }
    }

    /**
     * Returns the current Component that is set to display here.
     * 
     * @return The Component to display.
     */
    protected final WatermarkViewport getComponent() {
        return paintComp;
    }

    /**
     * Returns the commands this painter is used with.
     * 
     * @return <code>null</code> by default; subclasses can override this.
     */
    public String[] getCommands() {
        return null;
    }

    /**
     * This method does nothing by default and subclasses must override if
     * any behavior is desired.
     * 
     * @param ae The action event that caused this response.
     */
    public void actionPerformed(ActionEvent ae) {
        // By default it's just a no-op.
    }

    /**
     * Will be called when the painter should begin painting, i.e. when the
     * component is showing.
     * <p/>
     * This method does nothing by default.
     */
    protected void start() {
        // There is nothing to start by default.
    }

    /**
     * Will be called when the painter should stop painting, i.e. when the
     * component is removed or no longer showing.
     * <p/>
     * This method does nothing by default.
     */
    protected void stop() {
        // Default is no-op
    }

    /**
     * Paints this painter to the specified Graphics context. Also, this is where
     * subclasses would put their logic into paint the background.
     * 
     * @param g The Graphics context on which to paint.
     */
    protected abstract void paint(Graphics g);

    /**
     * Loads an Image from the given URL. If an exception is thrown, then it is
     * printed to standard error and null is returned.
     * 
     * @param imageURL The URL to get the image from.
     * 
     * @return The Image retrieved or null if an error occurred.
     */
    protected static Image getImage(URL imageURL) {
        Image image = null;

        try {
            // ImageIO.read returns null when no reader fits the data, so callers must handle null
            // even when no exception is printed.
            image = ImageIO.read(imageURL);
        } catch (Exception ioe) {
            ioe.printStackTrace();
        }

        return image;

    }

    /**
     * Gets the notification whenever the hierarchy changes. If this component
     * is visible, then the painter is started, otherwise it is stopped.
     * 
     * @param he The HierarchyEvent.
     */
    public void hierarchyChanged(HierarchyEvent he) {
        // Other hierarchy changes, such as a new parent, are ignored. Only visibility toggles
        // start or stop painting.
        if ((he.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 
                HierarchyEvent.SHOWING_CHANGED) {
            return;
        }

        // paintComp is not null here because the listener is attached only while a component is
        // set.
        if (paintComp.isShowing()) {
            // The Component is now visible, so start the painting process.
            start();
        } else {
            // The Component is no longer visible, so stop painting.
            stop();
        }
    }
}

/*
 * Holds the updater's single window as static Swing components and hands them out through
 * accessors, so other classes reach them without an instance. init schedules createAndShowGUI on
 * the event thread, which styles the components in initComponents and stacks them in one
 * GroupLayout column. update wraps a change in invokeLater, and Download and updaterApp route
 * their component changes through it. Because queued events run in order, updates queued right
 * after init run once the window is built. Abort calls updaterApp.halt, and Finish exits the
 * process.
 */
package norratia;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;

public class View
{

	private static UIDefaults def = UIManager.getLookAndFeelDefaults();

	private static JLabel info = new JLabel();
	private static JLabel description = new JLabel();
	private static JProgressBar bar = new JProgressBar(0, 100);
	private static JTextArea area = new JTextArea();

	private static JButton abort = new JButton("Abort");
	private static JButton finish = new JButton("Finish");
	private static JFrame frame = new JFrame("LanranexUpdater");

	private static JLabel spoiler = new JLabel(" ");

	public static JFrame frame()
	{
		return frame;
	}

	public static JLabel info()
	{
		return info;
	}

	public static JLabel description()
	{
		return description;
	}

	public static JProgressBar bar()
	{
		return bar;
	}

	public static JTextArea area()
	{
		return area;
	}

	public static JButton abort()
	{
		return abort;
	}

	public static JButton finish()
	{
		return finish;
	}

	/**
	 * Throws so that the class is never instantiated, even reflectively; all members are static.
	 */
	protected View()
	{
		throw new AssertionError();
	}

	/**
	 * Runs on the event thread, because init is its only caller.
	 */
	private static void createAndShowGUI()
	{
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		initComponents();

		GroupLayout l = new GroupLayout(frame.getContentPane());
		frame.getContentPane().setLayout(l);

		l.setAutoCreateGaps(true);
		l.setAutoCreateContainerGaps(true);

		// Horizontally there is one leading-aligned column with Abort and Finish side by side;
		// vertically the same components are stacked, with the buttons baseline-aligned.
		// GroupLayout requires each component in both groups, or it rejects the layout.
		l.setHorizontalGroup(l.createSequentialGroup().addGroup(l.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(info).addComponent(
				description).addComponent(bar).addComponent(area).addGroup(
						l.createSequentialGroup().addComponent(abort).addComponent(finish)).addComponent(spoiler)));
		l.setVerticalGroup(l.createSequentialGroup().addComponent(info).addComponent(description).addComponent(bar).addComponent(area).
				addGroup(l.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(abort).addComponent(finish)).
				addComponent(spoiler));

		// The frame size comes from the preferred sizes set in initComponents, and the frame
		// cannot be resized afterwards.
		frame.pack();

		frame.setVisible(true);
	}

	public static void init()
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				createAndShowGUI();
			}
		});
	}

	private static void initComponents()
	{
		frame.setResizable(false);
		try
		{
			// The path resolves relative to the norratia package; any failure while loading is
			// ignored and the frame keeps its default icon.
			URL imgURL = View.class.getResource("img/app_icon.png");

			frame.setIconImage(new ImageIcon(imgURL).getImage());
		}
		catch (Exception e)
		{
		}

		// Equal preferred, minimum and maximum sizes pin the bar, labels and text area at 400
		// pixels wide, so the layout cannot stretch them.
		Dimension barsize = new Dimension(400, 30);
		bar.setPreferredSize(barsize);
		bar.setMinimumSize(barsize);
		bar.setMaximumSize(barsize);
		bar.setStringPainted(true);
		bar.setOpaque(true);

		info.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
				BorderFactory.createEmptyBorder(5, 5, 5, 5)));
		Dimension infosize = new Dimension(400, 30);
		info.setPreferredSize(infosize);
		info.setMaximumSize(infosize);
		info.setMinimumSize(infosize);

		description.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("description"), BorderFactory.createEmptyBorder(5, 5, 5, 5)));
		Dimension descriptionsize = new Dimension(400, 100);

		description.setPreferredSize(descriptionsize);
		description.setMaximumSize(descriptionsize);
		description.setMinimumSize(descriptionsize);

		Dimension areasize = new Dimension(400, 100);
		area.setPreferredSize(areasize);
		area.setMinimumSize(areasize);
		area.setMaximumSize(areasize);
		area.setEditable(false);

		// Finish starts disabled; the download, the abort handler or updaterApp enable it when the
		// run ends, fails or never starts.
		finish.setEnabled(false);

		finish().addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				// The enabled check keeps a click on the disabled button from exiting.
				if (finish().isEnabled())
					System.exit(0);
			}
		});


		abort().addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				if (!abort().isEnabled())
					return;
				// The download thread's loop then throws and deletes its temporary file, while the
				// bar reset and the button swap are queued for the event thread.
				updaterApp.halt();
				update(new updateComponent(){
					@Override
					public void update() {
						View.bar().setValue(0);
						View.bar().setString("aborted");
						View.abort().setEnabled(false);
						View.finish().setEnabled(true);
					}
				});
			}
		});

	}

	/**
	 * Returns at once; c runs later on the Swing event thread, in the order the calls were queued.
	 */
	public static void update(final updateComponent c)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				c.update();
			}
		});
	}

	/**
	 * A one-method callback holding a UI change for update to run.
	 */
	public static interface updateComponent
	{
		public void update();
	}
}

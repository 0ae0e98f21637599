/*
 * The Search tab: init builds the query field, the category chooser, the search button and the
 * results table inside a viewport that paints the app logo, and applyLayout arranges them.
 * showResults turns ElementManager's elements of one category into a SongModel or GroupModel, and
 * setModel swaps that model in with a new mouse adapter and renderers.
 */
package lanranex.view.groups;

import lanranex.ElementManager;
import lanranex.gdText;
import lanranex.misc.NewElement;
import lanranex.threads.web.Search;
import lanranex.view.components.WatermarkPainter;
import lanranex.view.components.WatermarkViewport;
import lanranex.view.eventlistener.searchButton;
import lanranex.view.gdGraphics;
import lanranex.view.gdPanel;
import lanranex.view.gdProperties;
import lanranex.view.table.TableRendererFactory;
import lanranex.view.table.searchtable.GroupModel;
import lanranex.view.table.searchtable.SearchModel;
import lanranex.view.table.searchtable.SongModel;
import lanranex.view.table.searchtable.StblMouseAdapter;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * The Search tab: the query, the kind of result, the search button and the results table, with
 * the app logo painted behind it.
 */
public class SearchPanel extends gdPanel {
	private JPanel panel, searchSection;
	private JTextField query;
	private JComboBox<Search.searchCategory> category;
	private JButton search;
	private JTable table;
	private StblMouseAdapter mouse;
	private WatermarkViewport viewport;

	@Override
	public void init() {
		gdText.addDefault("searchTab", "Search");
		gdText.addDefault("searchTxt", "Enter your search...");
		gdText.addDefault("searchBtn", "Search");
		setIcon(gdGraphics.ImageIcon(gdGraphics.searchtabIcon));
		panel = new JPanel();
		searchSection = new JPanel();
		query = new JTextField();
		// Only these four categories can be chosen; the NULL category that GDTableModel starts
		// with is not offered.
		category = new JComboBox<Search.searchCategory>(new Search.searchCategory[] { Search.searchCategory.Songs,
				Search.searchCategory.Artists, Search.searchCategory.Albums, Search.searchCategory.Playlists });
		search = new JButton();
		table = new JTable();
		viewport = new WatermarkViewport(new WatermarkPainter() {
			@Override
			protected void paint(Graphics g) {
				Image logo = gdGraphics.image(gdGraphics.appIcon);
				// Centres the logo in the viewport: a 400 by 300 viewport and a 100 by 100 logo
				// put its corner at 150, 100.
				g.drawImage(logo, (getComponent().getWidth() - logo.getWidth(null)) / 2,
						(getComponent().getHeight() - logo.getHeight(null)) / 2, null);
			}
		});
		// The table starts with an empty SongModel, its renderers and a mouse adapter before any
		// search has run.
		setModel(new SongModel());
		query.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				// Only the placeholder is cleared on focus; a typed query stays.
				if (query.getText().equals(gdText.get("searchTxt")))
					query.setText("");
			}
		});
		search.addActionListener(new searchButton.actionListener());
		// Every change of the chooser, by the user or by setSelectedItem in showResults, rebuilds
		// the table for the new category.
		category.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showResults(activeCategory());
			}
		});
		translate();
		setInit(true);
	}

	@Override
	public void applyLayout() {
		query.setMinimumSize(gdProperties.minSearchTxtFldSize);
		query.setMaximumSize(gdProperties.maxSearchTxtFldSize);
		query.setPreferredSize(gdProperties.prefSearchTxtFldSize);
		category.setMinimumSize(gdProperties.minSearchComboBoxSize);
		category.setMaximumSize(gdProperties.maxSearchComboBoxSize);
		category.setPreferredSize(gdProperties.prefSearchComboBoxSize);
		search.setMinimumSize(gdProperties.minSearchBtnSize);
		searchSection.setLayout(new BoxLayout(searchSection, BoxLayout.X_AXIS));
		searchSection.add(query);
		searchSection.add(category);
		searchSection.add(search);
		JScrollPane scroll = new JScrollPane();
		// The scroll pane's own viewport is replaced before the table is set as the view, so the
		// table scrolls inside the viewport that paints the logo.
		scroll.setViewport(viewport);
		viewport.setView(table);
		panel.setLayout(new BorderLayout());
		panel.add(searchSection, BorderLayout.NORTH);
		panel.add(scroll, BorderLayout.CENTER);
	}

	/**
	 * shows the results of a kind that ElementManager holds; a kind other than the chosen one is
	 * chosen first, and the chooser's listener shows it
	 */
	public void showResults(Search.searchCategory cat) {
		// Enum constants are compared by identity. setSelectedItem fires the chooser's action
		// listener, which calls this method again with the now matching category, so returning
		// here avoids building the model twice.
		if (category.getSelectedItem() != cat) {
			category.setSelectedItem(cat);
			return;
		}
		// The type is the ordinal less one: type 0 gets a SongModel, any other type a GroupModel;
		// a category with ordinal 3 gives type 2 and GroupModel(2, elements).
		int type = cat.ordinal() - 1;
		ArrayList<NewElement> elements = ElementManager.elementsByType(type);
		setModel(type == 0 ? new SongModel(elements) : new GroupModel(type, elements));
	}

	/* a model needs a mouse adapter of its own, and the renderers take the last one added */
	private void setModel(SearchModel model) {
		// The old adapter is taken off before the new one is added, so the table never holds two.
		if (mouse != null) {
			table.removeMouseListener(mouse);
			table.removeMouseMotionListener(mouse);
		}
		table.setModel(model);
		mouse = new StblMouseAdapter(table);
		table.addMouseListener(mouse);
		table.addMouseMotionListener(mouse);
		// Renderer variant 0 is for songs and 1 for every other model.
		new TableRendererFactory(2, table, TableRendererFactory.ADD).render(model instanceof SongModel ? 0 : 1);
		table.setRowHeight(gdProperties.tableRowHeight);
		repaintLogo();
	}

	public String searchString() {
		return query.getText();
	}

	public Search.searchCategory selectedView() {
		return activeCategory();
	}

	public Search.searchCategory activeCategory() {
		return (Search.searchCategory) category.getSelectedItem();
	}

	public JTable getTable() {
		return table;
	}

	public void repaintLogo() {
		viewport.repaint();
	}

	/**
	 * the results reach the Downloads tab through gdView, so there is nothing to keep here
	 */
	public void linkDownloadPanel() {
	}

	@Override
	public void translate() {
		setTitle(gdText.get("searchTab"));
		// The placeholder is written only into an empty field or over itself, so translate keeps a
		// typed query.
		if (query.getText().isEmpty() || query.getText().equals(gdText.get("searchTxt")))
			query.setText(gdText.get("searchTxt"));
		search.setText(gdText.get("searchBtn"));
	}

	@Override
	public JPanel getMainComp() {
		return panel;
	}
}

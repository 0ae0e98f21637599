/*
 * Wires the settings panel. Mouse listeners edit the download path field and the custom
 * save-format pattern. The SettingsListener subclasses copy one field's value into gdSettings and
 * queue a write of all settings. The pattern buttons append bracketed tokens of the form "< Name
 * >" to the format field and refresh the preview, and the delete button strips the last token. The
 * path chooser only sets the text field; storing that path is left to whatever document listener
 * is on the field, such as a SettingsDocumentListener in DLPATH mode.
 */
package lanranex.view.eventlistener;

import lanranex.gdDownloadManager;
import lanranex.gdSettings;
import lanranex.threads.file.SettingsFileManager;
import lanranex.threads.gdThreads;
import lanranex.view.gdView;

import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URI;

import javax.swing.JFileChooser;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class SettingsPanel {
	static MouseAdapter selectPathMouseAdapter = new MouseAdapter() {
		@Override
		public void mousePressed(MouseEvent e) {
			JFileChooser fc = new JFileChooser();
			// Only folders can be chosen, because the path names a place to save into.
			fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			int returnVal = fc.showOpenDialog(null);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				File f = fc.getSelectedFile();
				String savePath = f.toString();
				// The path gets a trailing gdSettings.SEPARATOR if it lacks one, so a file name
				// can be appended to it directly.
				if (!savePath.endsWith(gdSettings.SEPARATOR))
					savePath += gdSettings.SEPARATOR;
				// Setting the text fires the field's document listeners. Cancelling the chooser
				// leaves the field untouched.
				gdView.settingsPanel().getDlsavepathTextField().setText(savePath);
			}

		}
	};
	static MouseAdapter helpMouseAdapter = new MouseAdapter() {
		@Override
		public void mousePressed(MouseEvent e) {
			if (Desktop.isDesktopSupported()) {
				try {
					// Opens a fixed forum address in the browser. Any failure is ignored, as in
					// the main menu.
					Desktop.getDesktop().browse(new URI("http://board.musicapp.example"));
				} catch (Throwable t) {/* ignore... */}
			}
		}
	};
	static MouseAdapter deleteLastMouseAdapter = new MouseAdapter() {
		@Override
		public void mousePressed(MouseEvent e) {
			String x = gdView.settingsPanel().getCustomSaveformatTextField().getText();
			// Cuts everything from the last "<" onward, which is normally the last token a button
			// appended. For example, "< Artist >< - >< Title >" becomes "< Artist >< - >". Text
			// without any "<" is kept, and the preview is not refreshed.
			if (x.lastIndexOf("<") > -1) {
				x = x.substring(0, x.lastIndexOf("<"));
				gdView.settingsPanel().getCustomSaveformatTextField().setText(x);
				gdView.settingsPanel().updatePreview();
			}
		}
	};
	static MouseAdapter titleMouseAdapter = new MouseAdapter() {
		@Override
		public void mousePressed(MouseEvent e) {
			String x = gdView.settingsPanel().getCustomSaveformatTextField().getText();
			// Tokens are appended without checking the current text, so the same token can appear
			// many times. The preview is refreshed after every append.
			gdView.settingsPanel().getCustomSaveformatTextField().setText(x + "< Title >");
			gdView.settingsPanel().updatePreview();
		}
	};
	static MouseAdapter artistMouseAdapter = new MouseAdapter() {
		@Override
		public void mousePressed(MouseEvent e) {
			String x = gdView.settingsPanel().getCustomSaveformatTextField().getText();
			gdView.settingsPanel().getCustomSaveformatTextField().setText(x + "< Artist >");
			gdView.settingsPanel().updatePreview();
		}
	};
	static MouseAdapter albumMouseAdapter = new MouseAdapter() {
		@Override
		public void mousePressed(MouseEvent e) {
			String x = gdView.settingsPanel().getCustomSaveformatTextField().getText();
			gdView.settingsPanel().getCustomSaveformatTextField().setText(x + "< Album >");
			gdView.settingsPanel().updatePreview();
		}
	};
	static MouseAdapter yearMouseAdapter = new MouseAdapter() {
		@Override
		public void mousePressed(MouseEvent e) {
			String x = gdView.settingsPanel().getCustomSaveformatTextField().getText();
			gdView.settingsPanel().getCustomSaveformatTextField().setText(x + "< Year >");
			gdView.settingsPanel().updatePreview();
		}
	};
	static MouseAdapter tracknrMouseAdapter = new MouseAdapter() {
		@Override
		public void mousePressed(MouseEvent e) {
			String x = gdView.settingsPanel().getCustomSaveformatTextField().getText();
			gdView.settingsPanel().getCustomSaveformatTextField().setText(x + "< TrackNr >");
			gdView.settingsPanel().updatePreview();
		}
	};
	static MouseAdapter slashMouseAdapter = new MouseAdapter() {
		@Override
		public void mousePressed(MouseEvent e) {
			String x = gdView.settingsPanel().getCustomSaveformatTextField().getText();
			// The separator token holds whatever gdSettings.SEPARATOR is, not a fixed character.
			gdView.settingsPanel().getCustomSaveformatTextField().setText(x + "< " + gdSettings.SEPARATOR + " >");
			gdView.settingsPanel().updatePreview();
		}
	};
	static MouseAdapter spaceMouseAdapter = new MouseAdapter() {
		@Override
		public void mousePressed(MouseEvent e) {
			String x = gdView.settingsPanel().getCustomSaveformatTextField().getText();
			// This token is one space padded by the usual single spaces on each side, so three
			// spaces sit between the brackets.
			gdView.settingsPanel().getCustomSaveformatTextField().setText(x + "<   >");
			gdView.settingsPanel().updatePreview();
		}
	};
	static MouseAdapter minusMouseAdapter = new MouseAdapter() {
		@Override
		public void mousePressed(MouseEvent e) {
			String x = gdView.settingsPanel().getCustomSaveformatTextField().getText();
			gdView.settingsPanel().getCustomSaveformatTextField().setText(x + "< - >");
			gdView.settingsPanel().updatePreview();
		}
	};
	static MouseAdapter underscoreMouseAdapter = new MouseAdapter() {
		@Override
		public void mousePressed(MouseEvent e) {
			String x = gdView.settingsPanel().getCustomSaveformatTextField().getText();
			gdView.settingsPanel().getCustomSaveformatTextField().setText(x + "< _ >");
			gdView.settingsPanel().updatePreview();
		}
	};

	/**
	 * The base class for the settings listeners: mode chooses which field is read and which
	 * gdSettings key gets its value. A mode other than DLPATH, DLCOUNT or PATTERN sets no
	 * property, but it still triggers the write at the end.
	 */
	public static class SettingsListener {
		public static final int DLPATH = 0;
		public static final int DLCOUNT = 1;
		public static final int PATTERN = 2;

		int mode;

		public SettingsListener(int mode) {
			this.mode = mode;
		}

		protected void updateSettings() {
			switch( mode){
			case DLPATH:
				String savePath = gdView.settingsPanel().getDlsavepathTextField().getText();
				// Only the stored value gets the trailing separator, not the field itself. Because
				// document listeners fire on each edit, partly typed paths are stored too.
				if (!savePath.endsWith(gdSettings.SEPARATOR))
					savePath += gdSettings.SEPARATOR;
				gdSettings.setProperty(savePath, "dlpath", this);
				break;
			case DLCOUNT:
				JSpinner sp = gdView.settingsPanel().getDlcountSpinner();
				// The spinner value is stored as text under dlcount, and
				// gdDownloadManager.startDownload() then runs on every change of the count.
				gdSettings.setProperty(sp.getValue().toString(), "dlcount", this);
				gdDownloadManager.startDownload();
				break;
			case PATTERN:
				JTextField s = gdView.settingsPanel().getCustomSaveformatTextField();
				// The pattern text is stored under pathpattern as typed, with no check of its
				// tokens.
				gdSettings.setProperty(s.getText(), "pathpattern", this);
				break;
			default:
				break;
			}
		
			// Every call hands the full settings from gdSettings.getSettings() to a
			// SettingsFileManager WRITE task, so each keystroke in a watched field queues a
			// whole-file write.
			gdThreads.execute(new SettingsFileManager(SettingsFileManager.WRITE, gdSettings.getSettings()));
		}
	}

	public static class SettingsDocumentListener extends SettingsListener implements DocumentListener {

		public SettingsDocumentListener(int mode) {
			super(mode);
		}

		/**
		 * Both typing and deleting store the value. setText on a non-empty field fires a remove
		 * and then an insert, so it can store twice.
		 */
		@Override
		public void insertUpdate(DocumentEvent e) {
			updateSettings();
			
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			updateSettings();
			
		}

		/**
		 * Attribute changes store nothing; plain text fields do not report edits through this
		 * method.
		 */
		@Override
		public void changedUpdate(DocumentEvent e) {
			
		}

	}

	public static class SettingsChangeListener extends SettingsListener implements ChangeListener{

		public SettingsChangeListener(int mode) {
			super(mode);
		}



		@Override
		public void stateChanged(ChangeEvent e) {
			// Each change of a spinner value stores the setting again.
			updateSettings();
		}
		
		
	}
	
	/**
	 * @return the selectPathMouseAdapter
	 */
	public static MouseAdapter getSelectPathMouseAdapter() {
		return selectPathMouseAdapter;
	}

	/**
	 * @return the helpMouseAdapter
	 */
	public static MouseAdapter getHelpMouseAdapter() {
		return helpMouseAdapter;
	}

	/**
	 * @return the deleteLastMouseAdapter
	 */
	public static MouseAdapter getDeleteLastMouseAdapter() {
		return deleteLastMouseAdapter;
	}

	/**
	 * @return the titleMouseAdapter
	 */
	public static MouseAdapter getTitleMouseAdapter() {
		return titleMouseAdapter;
	}

	/**
	 * @return the artistMouseAdapter
	 */
	public static MouseAdapter getArtistMouseAdapter() {
		return artistMouseAdapter;
	}

	/**
	 * @return the albumMouseAdapter
	 */
	public static MouseAdapter getAlbumMouseAdapter() {
		return albumMouseAdapter;
	}

	/**
	 * @return the yearMouseAdapter
	 */
	public static MouseAdapter getYearMouseAdapter() {
		return yearMouseAdapter;
	}

	/**
	 * @return the tracknrMouseAdapter
	 */
	public static MouseAdapter getTrackNrMouseAdapter() {
		return tracknrMouseAdapter;
	}

	/**
	 * @return the slashMouseAdapter
	 */
	public static MouseAdapter getSlashMouseAdapter() {
		return slashMouseAdapter;
	}

	/**
	 * @return the spaceMouseAdapter
	 */
	public static MouseAdapter getSpaceMouseAdapter() {
		return spaceMouseAdapter;
	}

	/**
	 * @return the minusMouseAdapter
	 */
	public static MouseAdapter getMinusMouseAdapter() {
		return minusMouseAdapter;
	}

	/**
	 * @return the underscoreMouseAdapter
	 */
	public static MouseAdapter getUnderscoreMouseAdapter() {
		return underscoreMouseAdapter;
	}

	
}

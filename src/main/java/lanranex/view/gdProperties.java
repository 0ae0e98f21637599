/*
 * Holds the fixed minimum, maximum and preferred sizes, column widths and row height used to lay
 * out the frame, status areas, search and download tables and settings sections. The Dimension
 * constants are shared mutable objects, so callers must treat them as read-only. A maximum of
 * 32767, which equals Short.MAX_VALUE, lets that axis grow as far as a layout allows while the
 * other axis stays fixed.
 */
package lanranex.view;

import java.awt.Dimension;

public class gdProperties {

  /**
   * Throwing blocks any instance, even through reflection.
   */
  private gdProperties(){
    throw new AssertionError();
  }
  
  public final static Dimension minAppSize = new Dimension( 800, 600 );
  /**
   * With min and preferred at 800 by 600, the frame can grow only up to 1280 by 1024.
   */
  public final static Dimension maxAppSize = new Dimension( 1280, 1024 );
  public final static Dimension prefAppSize = new Dimension( 800, 600 );
  
  /**
   * Height is pinned at 25 by min, max and preferred alike, while width ranges from 600 upward.
   */
  public final static Dimension minStatusbarSize = new Dimension( 600, 25 );
  public final static Dimension maxStatusbarSize = new Dimension( 32767, 25 );
  public final static Dimension prefStatusbarSize = new Dimension( 800, 25 );
  
  /**
   * The progress bar stays 9 pixels tall; its preferred width of 600 sits between min 300 and the
   * max.
   */
  public final static Dimension minDlProgessBarSize = new Dimension( 300, 9 );
  public final static Dimension maxDlProgessBarSize = new Dimension( 32767, 9 );
  public final static Dimension prefDlProgessBarSize = new Dimension( 600, 9 );
  
  public final static Dimension prefDLCountSize = new Dimension(100, 30);

  
  public final static Dimension statuspanelPref = new Dimension( 450, 30 );
  public final static Dimension statuspanelMin = new Dimension( 450, 30 );
  public final static Dimension statuspanelMax = new Dimension( 32767, 30 );
  
  /**
   * Equal min, max and preferred sizes fix the combo box at 75 by 25.
   */
  public final static Dimension minSearchComboBoxSize = new Dimension( 75, 25 );
  public final static Dimension maxSearchComboBoxSize = new Dimension( 75, 25 );
  public final static Dimension prefSearchComboBoxSize = new Dimension( 75, 25 );
  
  public final static Dimension minSearchTxtFldSize = new Dimension( 100, 25 );
  public final static Dimension maxSearchTxtFldSize = new Dimension( 32767, 25 );
  public final static Dimension prefSearchTxtFldSize = new Dimension( 100, 25 );
  
  public final static Dimension minSearchBtnSize = new Dimension(70, 25);
   
  /**
   * Search and info sections share the same sizes: 125 high, at least 355 and preferably 400 wide.
   */
  public final static Dimension minSearchSectionSize = new Dimension( 355, 125 );
  public final static Dimension maxSearchSectionSize = new Dimension( 32767, 125 );
  public final static Dimension prefSearchSectionSize = new Dimension( 400, 125 );
  
  public final static Dimension minInfoSectionSize = new Dimension( 355, 125 );
  public final static Dimension maxInfoSectionSize = new Dimension( 32767, 125 );
  public final static Dimension prefInfoSectionSize = new Dimension( 400, 125 );
  
  public final static Dimension minSearchTableSize = new Dimension( 800, 600 );
  public final static Dimension maxSearchTableSize = new Dimension( 32767, 32767 );
  public final static Dimension prefSearchTableSize = new Dimension( 760, 600 );
  
  public final static Dimension minDownloadTableSize = new Dimension( 800, 600 );
  public final static Dimension maxDownloadTableSize = new Dimension( 32767, 32767 );
  public final static Dimension prefDownloadTableSize = new Dimension( 760, 600 );

  
  /**
   * With min, max and preferred equal, each of these columns keeps a fixed width, e.g. 28 for the
   * icon column.
   */
  public final static int minIconColWidth = 28;
  public final static int maxIconColWidth = 28;
  public final static int prefIconColWidth = 28;
  
  public final static int minPGBColWidth = 160;
  public final static int maxPGBColWidth = 160;
  public final static int prefPGBColWidth = 160;
  
  public final static int minStatusColWidth = 150;
  public final static int maxStatusColWidth = 150;
  public final static int prefStatusColWidth = 150;
  
  public final static String TAB = "    ";

  public final static int tableRowHeight = 25;

  
  /**
   * Its height of 25 matches tableRowHeight.
   */
  public final static Dimension tableHeaderSize = new Dimension(0, 25);
  
    
  /**
   * The section's height may grow from 100 to at most 110, ten pixels of slack.
   */
  public final static Dimension minDownloadSettingsSectionSize = new Dimension(100, 100);
  public final static Dimension maxDownloadSettingsSectionSize = new Dimension(32767, 110);
  public final static Dimension prefDownloadSettingsSectionSize = new Dimension(500, 100);
  
  public final static Dimension minDlsavepathTextFieldSize = new Dimension(300, 20);
  public final static Dimension maxDlsavepathTextFieldSize = new Dimension(32767, 20);
  public final static Dimension prefDlsavepathTextFieldSize = new Dimension(100, 20);
  
  /**
   * The spinner is fixed at 40 by 20.
   */
  public final static Dimension minParalleldlSpinnerSize = new Dimension(40, 20);
  public final static Dimension maxParalleldlSpinnerSize = new Dimension(40, 20);
  public final static Dimension prefParalleldlSpinnerSize = new Dimension(40, 20);
  
  /**
   * Same pattern with 125 to 135 here, and 85 to 95 for the misc section below.
   */
  public final static Dimension minCustomSaveformatSectionSize = new Dimension(100, 125);
  public final static Dimension maxCustomSaveformatSectionSize = new Dimension(32767, 135);
  public final static Dimension prefCustomSaveformatSectionSize = new Dimension(500, 125);

  public final static Dimension minMiscSectionSize = new Dimension(100, 85);
  public final static Dimension maxMiscSectionSize = new Dimension(32767, 95);
  public final static Dimension prefMiscSectionSize = new Dimension(500, 85);

  /**
   * Language and logging combo boxes are both fixed at 250 by 20.
   */
  public final static Dimension minLanguageComboBoxSize = new Dimension(250, 20);
  public final static Dimension maxLanguageComboBoxSize = new Dimension(250, 20);
  public final static Dimension prefLanguageComboBoxSize = new Dimension(250, 20);

  public final static Dimension minLoggingComboBoxSize = new Dimension(250, 20);
  public final static Dimension maxLoggingComboBoxSize = new Dimension(250, 20);
  public final static Dimension prefLoggingComboBoxSize = new Dimension(250, 20);

}

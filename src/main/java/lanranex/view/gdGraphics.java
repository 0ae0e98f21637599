/*
 * Names the classpath images the view uses and loads them on demand. Each path is relative, so
 * Class.getResource resolves it against this class's package: graphics/app_icon.png is looked up
 * as lanranex/view/graphics/app_icon.png. The icon loaders check exists first and return null for
 * a missing resource, and the Image loaders build on them.
 */
package lanranex.view;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

public class gdGraphics {

  public final static String appIcon = "graphics/app_icon.png";
  /**
   * Points at the same file as searchtabIcon.
   */
  public final static String loader = "graphics/magnifier.png";
  public final static String playLoader = "graphics/loader.gif";
  public final static String searchtabIcon = "graphics/magnifier.png";
  public final static String downloadtabIcon = "graphics/table.png";
  public final static String historytabIcon = "graphics/text_list_bullets.png";
  public final static String logtabIcon = "graphics/application_xp_terminal.png";
  public final static String usertabIcon = "graphics/user.png";
  public final static String settingstabIcon = "graphics/wrench.png";
  
  public final static String stdAddIcon = "graphics/add-icon-16.png";
  public final static String bigAddIcon = "graphics/add-icon-24.png";
  public final static String hlAddIcon = "graphics/add-icon-24-hl.png";  
  public final static String stdDelIcon = "graphics/remove-icon-16.png";
  public final static String bigDelIcon = "graphics/remove-icon-24.png";
  public final static String hlDelIcon = "graphics/remove-icon-24-hl.png";
  public final static String stdPlay = "graphics/player_play_normal.png";
  public final static String bigPlay = "graphics/player_play_hover.png";
  public final static String stdStop = "graphics/player_stop_normal.png";
  public final static String bigStop = "graphics/player_stop_hover.png";
  public final static String stdPrev = "graphics/player_prev_normal.png";
  public final static String bigPrev = "graphics/player_prev_hover.png";
  public final static String stdNext = "graphics/player_next_normal.png";
  public final static String bigNext = "graphics/player_next_hover.png";
  /**
   * Same path as hlStopIcon below.
   */
  public final static String hlStop = "graphics/stop-24-hl.png";
  
  /**
   * Each play, stop, down and up icon has std, big and hl variants, each a separate file.
   */
  public final static String stdPlayIcon = "graphics/play-16.png";
  public final static String bigPlayIcon = "graphics/play_24.png";
  public final static String hlPlayIcon = "graphics/play-24-hl.png";
  public final static String stdStopIcon = "graphics/stop-16.png";
  public final static String bigStopIcon = "graphics/stop-24.png";
  public final static String hlStopIcon = "graphics/stop-24-hl.png";
  public final static String stdExpIcon = "graphics/arrow_down-icon-16.png";
  public final static String bigExpIcon = "graphics/arrow_down-icon-22.png";
  public final static String hlExpIcon = "graphics/arrow_down-icon-22-hl.png";
  public final static String stdIncIcon = "graphics/arrow_up-icon-16.png";
  public final static String bigIncIcon = "graphics/arrow_up-icon-22.png";
  public final static String hlIncIcon = "graphics/arrow_up-icon-22-hl.png";

  
  /**
   * Active and inactive variants pair up for the busy, search and online indicators.
   */
  public final static String busyActiveIcon = "graphics/busy_active.png"; 
  public final static String busyInactiveIcon = "graphics/busy_inactive.png";
  public final static String searchActiveIcon = "graphics/search_active.png";
  public final static String searchInactiveIcon = "graphics/search_inactive.png";
  public final static String onlineActiveIcon = "graphics/online_active.png";
  public final static String onlineInactiveIcon = "graphics/online_inactive.png";
  public final static String activeOnline = "graphics/indicator_big.gif";
  public final static String arrowDownIcon = "graphics/arrow_down.png";
  public final static String helpIcon = "graphics/help.png";
  public final static String placeHolderAd = "graphics/mh__.png"; 
  public final static String facebookIcon = "graphics/facebook.png";
  public final static String heartFacebookIcon = "graphics/heart_facebook_new.png";
  public final static String heartTwitterIcon = "graphics/heart_twitter_new.png";
  public final static String folderGoIcon = "graphics/folder_go.png";
  public final static String closeIcon = "graphics/cancel.png";
  public final static String starIcon = "graphics/star.png";
  public final static String infoIcon = "graphics/information.png";
  
	
  /**
   * Throwing here blocks instances even through reflection, leaving only the static members to
   * use.
   */
  private gdGraphics(){
    throw new AssertionError();
  }



  /**
   * Returns null rather than failing when exists finds no resource, so callers must handle a null
   * icon.
   */
  public static final ImageIcon imageIcon( final String res ) {
	  if(!exists(res)) return null;
    URL imgURL = gdGraphics.class.getResource(res);
    return new ImageIcon(imgURL);
  }
  
  /**
   * Behaves exactly like imageIcon.
   */
  public static final ImageIcon ImageIcon( final String res ) {
	  if(!exists(res)) return null;
    URL imgURL = gdGraphics.class.getResource(res);
    return new ImageIcon(imgURL);
  }

  /**
   * A missing resource makes imageIcon return null, so getImage then throws NullPointerException;
   * check exists first when the path may be absent.
   */
  public static final Image Image( final String res ) {
	    return imageIcon(res).getImage();
}
  /**
   * Same as Image, including the NullPointerException on a missing resource.
   */
  public static final Image image( final String res ) {
    return imageIcon(res).getImage();
  }

  /**
   * A null URL from getResource means the resource is absent; the loaders then look the path up a
   * second time.
   */
  public static final boolean exists( final String res ){
	  URL imgURL = gdGraphics.class.getResource(res);
	  if(null == imgURL)
	    return false;
	  return true;
  }
  
}

/*
 * Holds the ad string that Gson fills from the fetched update JSON.
 */
package lanranex.update;

public class gdAdvert {

  public static class AdvertData {
    private String ad;
  }

}

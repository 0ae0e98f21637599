/*
 * Downloads the update server's JSON reply and parses it with Gson into a FetchData holding
 * update, message and ad parts.
 */
package lanranex.update;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class gdFetch {

  /**
   * Read once at class load from the lanranex.updates system property, with a built-in fallback
   * address when the property is unset.
   */
  private static final String url = System.getProperty("lanranex.updates", "http://updates.example");


  public static FetchData fetch() throws IOException, Exception {
    final URL u = new URL( url );
    final URLConnection con = u.openConnection(); 
    con.setRequestProperty("Content-Type", "application/json");
    String l, p = "";
    try ( final BufferedReader in = new BufferedReader( new InputStreamReader( con.getInputStream() ) ) ) {

      while( ( l = in.readLine() ) != null ) {
        // Lines are joined without separators; JSON treats line breaks only as whitespace between
        // tokens.
        p += l;
      }
    }

    final Gson g = new Gson();
    return g.fromJson( p, FetchData.class );
  }

  public static class FetchData {

    private gdUpdate.UpdateData update;
    private gdMessage.MessageData message;
    private gdAdvert.AdvertData ad;
    
	public lanranex.update.gdUpdate.UpdateData getUpdate(){
		return update;
	}

  }

}

package lanranex;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Base64;

public class gdTools {
	private gdTools() { throw new AssertionError(); }
	public static final int	CONEXPIRY		= 15;
	public static String SEPARATOR() { return System.getProperty("file.separator"); };
	
	
	private static volatile String userAgent = "";
	/**
	 * returns a random user-agent
	 * @return the user-agent string
	 */
	public static String userAgent() {
		if (!userAgent.isEmpty())
			return userAgent;
		System.setProperty("http.agent", "");
		ArrayList<String> agents = new ArrayList<String>();
		agents.add("Opera/9.80 (Windows NT 6.1; U; pl) Presto/2.7.62 Version/11.00");
		agents.add("Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10_5_8; zh-cn) AppleWebKit/533.18.1 (KHTML, like Gecko) Version/5.0.2 Safari/533.18.5");
		agents.add("Mozilla/5.0 (X11; U; Linux i686; pl-PL; rv:1.9.0.2) Gecko/20121223 Ubuntu/9.25 (jaunty) Firefox/3.8");
		agents.add("Mozilla/5.0 (Windows; U; MSIE 9.0; WIndows NT 9.0; en-US)");
		agents.add("Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.0; ja) Opera 11.00");
		
		
		int i = (new Random()).nextInt(agents.size());
		userAgent = agents.get(i);
		return userAgent;
	}
	
	/* MD5 hash as hex string */
	public static String md5(String toHash) 
	        		throws java.security.NoSuchAlgorithmException {
	    MessageDigest md = MessageDigest.getInstance("MD5");
	    byte[] array = md.digest(toHash.getBytes());
	    StringBuffer sb = new StringBuffer();
	    for (int i = 0; i < array.length; ++i) {
	      sb.append(Integer.toHexString((array[i] & 0xFF) | 0x100).substring(1,3));
	   }
	    return sb.toString();
	}

	/**
	 * creates a sha1 hash as hex string
	 * @param toHash String
	 * @return String (sha1 key)
	 */
	public static String sha1(String toHash) throws NoSuchAlgorithmException {
	    MessageDigest md = MessageDigest.getInstance("SHA-1");
	    byte[] hash = md.digest(toHash.getBytes());

	    StringBuffer sb = new StringBuffer();
	    for (int i=0; i<hash.length; ++i) {
	        int halfbyte = (hash[i] >>> 4) & 0x0F;
	        int two_halfs = 0;
	        do {
	            if (0 <= halfbyte && halfbyte <= 9)
	                sb.append((char) ('0' + halfbyte));
	            else
	                sb.append((char) ('a' + (halfbyte - 10)));
	            halfbyte = hash[i] & 0x0F;
	        } while(two_halfs++ < 1);
	    }
	    return sb.toString();
	}
	
	
	public static String requestPage(String urlS) throws IOException, SocketTimeoutException {
		URL url = new URL(urlS);
		URLConnection con = url.openConnection();
		con.setConnectTimeout(CONEXPIRY * 1000);
		con.setReadTimeout(CONEXPIRY * 1000);
		con.setRequestProperty("User-Agent", userAgent());
		String res = "";
		try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
		    String line;
		    while ((line = in.readLine()) != null) {
		    	res += line;
		    }
		}
		return res;
	}
	
	public static final int		PATTERN		= 0;
	public static final int		MATCHER		= 1;
	public static String createDownloadPath(HashMap song) {
		String path = gdSettings.getPathPattern();
		
		//if contains < Title > preset it
		if (song.get("Name") != null)
			path = path.replaceAll("< Title >", escape(rmSpecialChars(song.get("Name").toString()),MATCHER));
		if (song.get("SongName") != null)
			path = path.replaceAll("< Title >", escape(rmSpecialChars(song.get("SongName").toString()),MATCHER));

		//replace eventual missing title
		path = path.replaceAll("< Title >", "TITLE");
		
		// if contains < Artist > preset it
		if (song.get("ArtistName") != null)
			path = path.replaceAll("< Artist >", escape(rmSpecialChars(song.get("ArtistName").toString()),MATCHER));

		path = path.replaceAll("< Artist >", "ARTIST");

		// if contains < Album > preset it
		if (song.get("AlbumName") != null)
			path = path.replaceAll("< Album >", escape(rmSpecialChars(song.get("AlbumName").toString()),MATCHER));
		
		path = path.replaceAll("< Album >", "ALBUM");

		// if contains < Year > or < TrackNr > preset it
		if (song.get("Year") != null)
			path = path.replaceAll("< Year >", escape(rmSpecialChars(song.get("Year").toString()),MATCHER));
		path = path.replaceAll("< Year >", "YEAR");
		if (song.get("TrackNum") != null)
			path = path.replaceAll("< TrackNr >", escape(rmSpecialChars(song.get("TrackNum").toString()),MATCHER));
		path = path.replaceAll("< TrackNr >", "TRACKNR");

		path = path.replaceAll("< - >", "-");
		path = path.replaceAll("< _ >", "_");
		path = path.replaceAll("<   >", " ");

		path = path.replaceAll("< / >", "/");			// sub folder / symbol
		path = path.replaceAll("< \\\\ >", "\\\\");		// sub folder \ symbol

		path = path + ".mp3";
		
		// prepend download directory
		path = gdSettings.getDlPath() + path;
		return path;
	}
	
	public static String filename(HashMap songData)		{ 
		String path = createDownloadPath(songData);
		return path.substring(path.lastIndexOf("/")+1);
	}
	
	public static String filepath(HashMap songData) {
		String path = createDownloadPath(songData);
		return path.substring(0, path.lastIndexOf("/") + 1);
	}
	
	/**
	 * concatenates two arrays, expecting of the base typ T.
	 * @param a first array
	 * @param b the array, which will be the second part
	 * @return the concatenated array
	 */
	public static <T> T[] concatArrays(final T[] a, final T[] b) { 
	    final T[] c = Arrays.copyOf(a, a.length + b.length); 
	    System.arraycopy(b, 0, c, a.length, b.length);
	    return c;
	}
	
	/**
	 * methods escapes strings to create a regular expression
	 * @param s string to escape
	 * @param mode delimeter for Patterns or Java-Matcher-pattern = 0 / 1
	 * @return the escaped string, or s unchanged for other modes
	 */
	public static String escape(String s, int mode) { 
		switch (mode) {
		case PATTERN: 	return Pattern.quote(s);
		case MATCHER: 	return Matcher.quoteReplacement(s);
		default:		return s;
		}
	}
	
	/* returns the current date and time as formatted string */
	public static String getDateTime() {
	    DateFormat dateF = DateFormat
	          .getDateTimeInstance(DateFormat.MEDIUM,
	                DateFormat.MEDIUM, Locale.getDefault());
	    Date today = new Date();
	    return dateF.format(today);
	}
	
	/* method used to format the date and time into a readable string*/
	public static String formatTime(Date d) {
	    DateFormat dateF = DateFormat
	          .getDateTimeInstance(DateFormat.MEDIUM,
	                DateFormat.MEDIUM, Locale.getDefault());
	    return dateF.format(d);
	}
	
	public static String encodeBase64(String s) {
		return new String(Base64.encodeBase64(s.getBytes()));
	}
	
	public static String decodeBase64(String base64) {
		return new String(Base64.decodeBase64(base64));
	}
	
	public static String rmSpecialChars(String s) {
		String[] bad = new String[] { "/", "\\", ":", "*", "?", "\"", "<", ">", "|" };
		for (String b : bad)
			s	= s.replace(b, "");
		return s;
	}
}

/*
 * Decides whether a fetched version is newer and hands an update off to an external updater jar.
 * update finds the running JVM's java binary and serializes the UpdateData to JSON, then
 * Base64-encodes it. It launches the updater with the current VERSION and that string, then ends
 * this JVM.
 */
package lanranex.update;

import com.google.gson.Gson;

import lanranex.gdTools;

import java.io.File;

public class gdUpdate {

  public final static int PROGRAM = 0;
  public final static int FIELDS = 1;


  public final static Double VERSION = 0.9;



  private final static String UPDATER = "gdUpdater.jar";


  /**
   * PROGRAM compares against VERSION, so 1.0 yields true and 0.9 false; FIELDS accepts any
   * positive version; any other mode yields false.
   */
  public static boolean checkUpdate( final double v, final int mode ) {
	switch(mode){
    	case PROGRAM: return (v>VERSION);
    	case FIELDS: return ( v > 0 );
    }
    return false;
  }

  public static void updateProperties() {

  }

  public static void update( final UpdateData info )
    throws Exception {

    final String vmpath = System.getProperty("java.home") + gdTools.SEPARATOR() + "bin" + gdTools.SEPARATOR() + "java";

    // Resolved against the working directory, since the name is relative.
    final File f = new File(UPDATER);

    if(!f.exists()) {
    	throw new IllegalArgumentException( "could not find "+UPDATER );
    }
    
    final Gson g = new Gson();
    final String s = gdTools.encodeBase64( g.toJson(info) );
    System.out.println(s);

    // hand the update info over to the external updater, then quit
    Runtime.getRuntime().exec( new String[] { vmpath, "-jar", UPDATER, VERSION.toString(), s });

    Thread.sleep(100);

    System.exit(0);


  }


  public static class UpdateData {

    private double programVersion;
    private double fieldVersion;
    private String description;
    private String loadUrl;

    public String getUrl(){
    	return loadUrl;
    }
    
    public double getProgramVersion(){
    	return programVersion;
    }
    
    public double getFieldVersion(){
    	return fieldVersion;
    }
    
    public String getDescription(){
    	return description;
    }

  }
}

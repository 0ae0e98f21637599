/*
 * Holds the message string that Gson fills from the fetched update JSON.
 */
package lanranex.update;

public class gdMessage {

  public static class MessageData {
    private String message;

  }

}

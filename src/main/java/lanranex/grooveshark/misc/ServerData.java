package lanranex.grooveshark.misc;

/**
 * What the music service tells about where a song is streamed from; passed on to a Download
 * unread.
 */
public class ServerData {
}

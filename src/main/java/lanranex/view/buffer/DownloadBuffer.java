package lanranex.view.buffer;

/**
 * Holds downloads that arrive before the Downloads tab exists; nothing is buffered in it yet.
 */
public class DownloadBuffer {
}

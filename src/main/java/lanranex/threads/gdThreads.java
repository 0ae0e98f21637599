package lanranex.threads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The worker pool that every task of the program runs on.
 */
public class gdThreads {
	private static ExecutorService pool;

	private gdThreads() { throw new AssertionError(); }

	public static synchronized void init() {
		pool = Executors.newCachedThreadPool();
	}

	public static synchronized void execute(Runnable task) {
		pool.execute(task);
	}

	public static void exec(Runnable task) {
		execute(task);
	}

	public static synchronized void shutdown() {
		pool.shutdownNow();
	}
}

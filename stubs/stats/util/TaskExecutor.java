// Stand-in for the analytics agent library's task runner (stats.util): one background thread
// that runs the tasks in the order given.
package stats.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
	private static final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "stats-task");
		t.setDaemon(true);
		return t;
	});

	public static void execute(Runnable task) {
		worker.execute(task);
	}
}

/*
 * Holds one shared single-thread executor, so tasks run one at a time in the order they were
 * submitted. release ends the worker, and the next execute starts a fresh one.
 */
package task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs background work (the update download) on one worker thread; release() stops it when the
 * main screen goes away, and the next task starts a new worker.
 */
public class TaskManager {
    public static final TaskManager instance = new TaskManager();
    public ExecutorService executor;

    public static TaskManager getInstance() {
        return instance;
    }

    public synchronized void execute(Runnable task) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(task);
    }

    public synchronized void release() {
        if (executor != null) {
            // shutdownNow interrupts the running task and drops the queued ones. Clearing the
            // field lets execute build a new executor.
            executor.shutdownNow();
            executor = null;
        }
    }
}

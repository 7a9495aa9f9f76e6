package unnamed;

import androidx.annotation.WorkerThread;

/*
 * Runs a task and returns its result.
 */
@WorkerThread
public interface BackgroundRunner {
  <T> T runTask(Task<T> task);

  /**
   * The work runTask runs; its return value becomes runTask's result.
   */
  interface Task<T> {
    T execute();
  }
}

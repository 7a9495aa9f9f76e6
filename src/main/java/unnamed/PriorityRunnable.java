package unnamed;

import android.os.Process;

public final class PriorityRunnable implements Runnable {
    public final Runnable mTask;

    public PriorityRunnable(Runnable task, int priority) {
        mTask = task;
    }

    @Override
    public final void run() {
        // the priority argument is not applied; the task always runs at default priority
        Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
        // Runs on the calling thread, whose priority stays at default afterwards; exceptions from
        // mTask propagate unchanged.
        mTask.run();
    }
}

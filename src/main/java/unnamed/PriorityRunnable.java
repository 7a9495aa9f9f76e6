package unnamed;

import android.os.Process;

public final class PriorityRunnable implements Runnable {
    public final Runnable mTask;
    public final int mPriority;

    public PriorityRunnable(Runnable task, int priority) {
        mTask = task;
        mPriority = priority;
    }

    @Override
    public final void run() {
        Process.setThreadPriority(mPriority);
        // Runs on the calling thread, whose priority stays at mPriority afterwards; exceptions from
        // mTask propagate unchanged.
        mTask.run();
    }
}

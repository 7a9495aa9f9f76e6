// Stand-in for Guava's InterruptibleTask as the ads SDK renamed it: a task started with execute() that can be interrupted while it runs.
package unnamed;

public abstract class AsyncTask implements Runnable {
    private volatile Thread runner;

    public abstract void execute();

    abstract void runInterruptibly();

    /**
     * Unlike Guava's InterruptibleTask, which runs the task only once, every call here runs it
     * again.
     */
    @Override
    public final void run() {
        runner = Thread.currentThread();
        try {
            runInterruptibly();
        } finally {
            runner = null;
        }
    }

    public final void interrupt() {
        Thread thread = runner;
        if (thread != null) {
            thread.interrupt();
        }
    }
}

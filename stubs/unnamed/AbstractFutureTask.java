// Stand-in for Guava's CombinedFuture task as the ads SDK renamed it: runs compute() on its executor unless the future is done and hands the result or failure to setValue/setException.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public abstract class AbstractFutureTask extends AsyncTask {
    private final Executor executor;

    public AbstractFutureTask(Executor executor) {
        this.executor = executor;
    }

    public abstract boolean isDone();

    public abstract Object compute() throws Exception;

    public abstract void setValue(Object value);

    public abstract void setException(Throwable throwable);

    public abstract String describe();

    @Override
    public final void execute() {
        try {
            executor.execute(this);
        } catch (RejectedExecutionException e) {
            setException(e);
        }
    }

    @Override
    final void runInterruptibly() {
        if (isDone()) {
            return;
        }
        Object value;
        try {
            value = compute();
        } catch (Throwable t) {
            setException(t);
            return;
        }
        setValue(value);
    }

    @Override
    public String toString() {
        return describe();
    }
}

/*
 * Aggregate future whose result comes from a single callable task rather than from the input
 * futures' values. The task is built in the constructor, started through zzr, interrupted on
 * cancellation, and dropped once the output future is done.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgap;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class CallableAggregateFuture extends AbstractAggregateFuture {
    public AsyncTask task;

    public CallableAggregateFuture(zzgap futures, boolean allMustSucceed, Executor executor, Callable callable) {
        super(futures, allMustSucceed, false);
        // The task is assigned before init() so that it exists whenever zzr or interruptTask is
        // later invoked.
        this.task = new CallableTask(this, callable, executor);
        init();
    }

    @Override
    public final void collectValue(int index, Object value) {
    }

    @Override
    public final void interruptTask() {
        AsyncTask asyncTask = this.task;
        if (asyncTask != null) {
            asyncTask.interrupt();
        }
    }

    @Override
    public final void releaseResources(int reason) {
        super.releaseResources(reason);
        // The task is dropped only when the reason is OUTPUT_FUTURE_DONE; for other reasons it is
        // kept.
        if (reason == OUTPUT_FUTURE_DONE) {
            this.task = null;
        }
    }

    @Override
    public final void zzr() {
        // The task is read into a local once, so a concurrent release cannot null it between the
        // check and the call.
        AsyncTask asyncTask = this.task;
        if (asyncTask != null) {
            asyncTask.execute();
        }
    }
}

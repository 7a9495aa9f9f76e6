// Stand-in for Guava's AggregateFuture as the ads SDK renamed it: a future over input futures that calls zzr once all of them are done.
package unnamed;

import com.google.android.gms.internal.ads.zzgap;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractAggregateFuture extends ResultFuture {
    /** releaseResources reasons. */
    public static final int ALL_INPUT_FUTURES_PROCESSED = 0;
    public static final int OUTPUT_FUTURE_DONE = 1;

    private zzgap futures;
    private final boolean allMustSucceed;
    private final boolean collectsValues;
    private final AtomicInteger remaining;

    public AbstractAggregateFuture(zzgap futures, boolean allMustSucceed, boolean collectsValues) {
        this.futures = futures;
        this.allMustSucceed = allMustSucceed;
        this.collectsValues = collectsValues;
        this.remaining = new AtomicInteger(futures.size());
    }

    public abstract void collectValue(int index, Object value);

    /** Called once every input future is done. */
    public abstract void zzr();

    /**
     * Only OUTPUT_FUTURE_DONE drops the input futures here, so they are kept after every input has
     * been processed; Guava's AggregateFuture drops them for either reason.
     */
    public void releaseResources(int reason) {
        if (reason == OUTPUT_FUTURE_DONE) {
            futures = null;
        }
    }

    /** Starts listening to the inputs; with none, completes at once. */
    public final void init() {
        zzgap inputs = futures;
        if (inputs.isEmpty()) {
            zzr();
            return;
        }
        int index = 0;
        for (Object input : inputs) {
            final ListenableFuture<?> future = (ListenableFuture<?>) input;
            final int i = index++;
            future.addListener(() -> inputDone(i, future), Runnable::run);
        }
    }

    private void inputDone(int index, ListenableFuture<?> future) {
        if (!isDone()) {
            try {
                Object value = future.get();
                if (collectsValues) {
                    collectValue(index, value);
                }
            } catch (ExecutionException e) {
                if (allMustSucceed) {
                    setException(e.getCause());
                }
            } catch (CancellationException e) {
                if (allMustSucceed) {
                    cancel(false);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (remaining.decrementAndGet() == 0) {
            zzr();
            releaseResources(ALL_INPUT_FUTURES_PROCESSED);
        }
    }

    @Override
    protected void afterDone() {
        zzgap inputs = futures;
        if (isCancelled() && inputs != null) {
            for (Object input : inputs) {
                ((ListenableFuture<?>) input).cancel(wasInterrupted());
            }
        }
        releaseResources(OUTPUT_FUTURE_DONE);
    }
}

/*
 * Adapts a Callable to AbstractFutureTask: compute runs the callable, its result or thrown failure
 * is passed to the ResultFuture through zzd or zze, and isDone reports the future's completion
 * state.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/*
 * AbstractFutureTask that runs a Callable and reports its result or failure
 * to a ResultFuture.
 */
public final class CallableTask extends AbstractFutureTask {
   public final ResultFuture future;
   public final Callable callable;

   public CallableTask(ResultFuture future, Callable callable, Executor executor) {
      super(executor);
      this.future = future;
      // getClass() throws NullPointerException for a null callable, so a missing task fails at
      // construction rather than later, when compute runs.
      callable.getClass();
      this.callable = callable;
   }

   @Override
   public final boolean isDone() {
      return this.future.isDone();
   }

   @Override
   public final Object compute() throws Exception {
      return this.callable.call();
   }

   @Override
   public final void setValue(Object value) {
      this.future.zzd(value);
   }

   @Override
   public final void setException(Throwable throwable) {
      this.future.zze(throwable);
   }

   @Override
   public final String describe() {
      return this.callable.toString();
   }
}

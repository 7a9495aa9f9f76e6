// Stand-in for Guava's AbstractFuture as the ads SDK renamed it: hands on to AndroidX's AbstractResolvableFuture; zzd sets the value, zze the failure.
package unnamed;

import androidx.concurrent.futures.AbstractResolvableFuture;

public abstract class ResultFuture extends AbstractResolvableFuture<Object> {
    public boolean zzd(Object value) {
        return set(value);
    }

    public boolean zze(Throwable failure) {
        return setException(failure);
    }
}

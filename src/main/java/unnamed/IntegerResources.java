package unnamed;

/**
 * Integer resource ids, taken from the generated R.
 */
public final class IntegerResources {
    public static final int RemoteConfigLoadingTimeout = R.integer.RemoteConfigLoadingTimeout;
}

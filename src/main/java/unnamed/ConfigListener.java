package unnamed;

/**
 * Told by AdConfigManager.notifyConfigReceived when the remote config is loaded or its loading
 * timed out; receivedTime is the elapsed time since the loading started, in milliseconds.
 */
public interface ConfigListener {
    /**
     * receivedTime is a duration in milliseconds, not a clock time.
     */
    void onConfigReceived(long receivedTime);
}

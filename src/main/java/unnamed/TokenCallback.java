package unnamed;

/**
 * Answer of AppServices.fetchFcmToken: exactly one of the two calls is made.
 */
public interface TokenCallback {
    void onTokenReceived(String token);

    /**
     * No token argument; the caller gets only the fact that none was had.
     */
    void onTokenUnavailable();
}

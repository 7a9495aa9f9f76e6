package unnamed;

/**
 * Told by CustomTabsNavigationCallback when a custom tab has finished loading its page.
 */
public interface NavigationFinishedListener {
    /**
     * Takes no arguments; the call itself is the signal.
     */
    void onNavigationFinished();
}

/*
 * Runs 5 seconds after a failed smart-banner load. It clears landscapeReloading so later failures
 * can schedule again, and it rebuilds the banner through setupNews unless the manager is paused.
 */
package unnamed;

public class LandscapeRetryTask implements Runnable {
    private final LandscapeAdListener listener;

    public LandscapeRetryTask(LandscapeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.manager.landscapeReloading = false;
        if (!listener.manager.paused) {
            listener.manager.setupNews(listener.configuration, listener.orientation);
        }
    }
}

/*
 * Runs 5 seconds after a failed smart-banner load: clears portraitReloading, and rebuilds the
 * portrait banner through setupNews unless the manager is paused.
 */
package unnamed;

public class PortraitRetryTask implements Runnable {
    private final PortraitAdListener listener;

    public PortraitRetryTask(PortraitAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.manager.portraitReloading = false;
        if (!listener.manager.paused) {
            listener.manager.setupNews(listener.configuration, listener.orientation);
        }
    }
}

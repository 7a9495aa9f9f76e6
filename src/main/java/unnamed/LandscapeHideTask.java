/*
 * Removes the landscape banner after the banner count runs out: clears the reloading flag, pauses
 * and hides the listener's view, detaches it from the root view, then hides and empties the bottom
 * container.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class LandscapeHideTask implements Runnable {
    private final LandscapeAdListener listener;

    public LandscapeHideTask(LandscapeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.manager.landscapeReloading = false;
        View parent = listener.view.getRootView();
        listener.view.pause();
        listener.view.setVisibility(View.GONE);
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(listener.view);
        }
        listener.manager.landscapeAdView.setVisibility(View.GONE);
        listener.manager.bottomContainer.removeAllViews();
        listener.manager.bottomContainer.setVisibility(View.GONE);
    }
}

/*
 * Takes down the portrait banner once no more banners may be shown: clears portraitReloading,
 * pauses and hides the listener's view, removes it from the root view, then empties and hides the
 * top container.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class PortraitHideTask implements Runnable {
    private final PortraitAdListener listener;

    public PortraitHideTask(PortraitAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.manager.portraitReloading = false;
        View parent = listener.view.getRootView();
        listener.view.pause();
        listener.view.setVisibility(View.GONE);
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(listener.view);
        }
        listener.manager.portraitAdView.setVisibility(View.GONE);
        listener.manager.topContainer.removeAllViews();
        listener.manager.topContainer.setVisibility(View.GONE);
    }
}

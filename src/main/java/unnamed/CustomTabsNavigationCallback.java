/*
 * Custom Tabs callback that forwards only the NAVIGATION_FINISHED event to a weakly held listener,
 * logging the event first. Once setDisabled has run, nothing is forwarded again.
 */
package unnamed;

import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsCallback;

import java.lang.ref.WeakReference;

public class CustomTabsNavigationCallback extends CustomTabsCallback {
    public boolean disabled;
    public WeakReference<NavigationFinishedListener> callbackRef;

    public CustomTabsNavigationCallback(NavigationFinishedListener callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
        // The reference is cleared whatever value is passed, so setDisabled(false) does not
        // restore forwarding.
        this.callbackRef = null;
    }

    @Override 
    public void onNavigationEvent(int navigationEvent, Bundle extras) {
        if (!this.disabled && this.callbackRef != null && navigationEvent == NAVIGATION_FINISHED) {
            Logger.log("FSDCCTabCallback", "onNavigationEvent FINISHED");
            // The listener may already have been garbage-collected; in that case the event is
            // dropped.
            NavigationFinishedListener listener = this.callbackRef.get();
            if (listener != null) {
                listener.onNavigationFinished();
            }
        }
    }
}

package unnamed;

import android.content.res.Configuration;

/**
 * The activity's lifecycle calls an ads manager follows.
 */
public interface AdsCallbacks {
    void onPause();

    void onResume();

    /**
     * Receives the new Configuration the activity itself was given.
     */
    void onConfigurationChanged(Configuration newConfig);
}

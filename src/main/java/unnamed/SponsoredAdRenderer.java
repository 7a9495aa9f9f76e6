package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.taboola.android.SponsoredUnit;

/**
 * Sponsored content for the lists' ad slots, beside the native ads: a unit of the sponsored-content
 * SDK in the row's container, counted against the day's sponsored allowance once loaded.
 */
public class SponsoredAdRenderer {
    /**
     * Set by initialize and read by every later createAd.
     */
    public static boolean personalised;

    public static boolean isEnabled() {
        // Always on.
        return true;
    }

    public static void initialize(Activity activity, boolean personalised) {
        SponsoredAdRenderer.personalised = personalised;
    }

    public static Object createAd(Context context, LinearLayout container, NativeAdManager.AdEntry entry) {
        // Uses the consent setting in force when the unit is created.
        SponsoredUnit unit = new SponsoredUnit(context, personalised);
        container.addView(unit);
        return unit;
    }

    /**
     * Shows the entry's unit in the container, taking it from the row that showed it before.
     */
    public static void renderAd(Context context, LinearLayout container, NativeAdManager.AdEntry entry) {
        View unit = (View) entry.ad;
        // A view can have only one parent, and adding one that still has a parent throws
        // IllegalStateException. The unit is therefore detached from its old row first.
        if (unit.getParent() != container) {
            ((ViewGroup) unit.getParent()).removeView(unit);
            container.addView(unit);
        }
        // Shown whether or not the unit had to move.
        container.setVisibility(View.VISIBLE);
    }

    public static void loadAd(final Context context, LinearLayout container, NativeAdManager.AdEntry entry) {
        ((SponsoredUnit) entry.ad).load(new SponsoredUnit.Listener() {
            @Override
            public void onLoaded(SponsoredUnit unit) {
                // The allowance is counted once per load callback, not when the unit is created.
                AdConfigManager.getInstance().decrementTaboolaCount(context);
            }
        });
    }
}

/*
 * Declares a banner ad contract whose listener receives the ad view and the load, failure, close,
 * visibility and expansion events. A small options holder carries one enabled flag that is passed
 * to createView.
 */
package com.tappx.ads;

import android.view.View;

public interface AdBanner {

    public interface AdBannerListener {
        void onAdViewReady(View pView);
        void onAdLoaded();
        void onAdFailed();
        void onAdClosed();
        void onAdVisibilityChanged(boolean pVisible);
        void onAdExpanded();
    }

    public static class AdBannerOptions {
        private boolean enabled;
        public boolean getEnabled() {
            return enabled;
        }
        /**
         * Returns this, so option setters can be chained while the options object is built.
         */
        public AdBannerOptions setEnabled(boolean pEnabled) {
            this.enabled = pEnabled;
            return this;
        }
    }

    void load();
    void attachView(final View pBannerView, AdPlacement pPlacement);
    void setListener(AdBannerListener pListener);
    void setVisible(boolean pVisible);
    void destroy();
    View createView(AdTarget pContext, String pKeywords, AdBannerOptions pOptions);
}

// Stand-in for tappx's ad controller: keeps the context, format and request; a load asks the app's loader
// (AdComponentFactory) for an ad of its format, or fails with INTERNAL_ERROR when there is no request.
package com.tappx.ads;

import android.content.Context;

import com.tappx.sdk.android.AdRequest;
import com.tappx.sdk.android.TappxAdError;

import java.util.Locale;

public abstract class AdController {
    protected final Context context;
    protected final AdFormat format;
    protected final String logText;
    protected boolean destroyed;
    private AdRequest request;

    public AdController(Context context, AdFormat format) {
        this.context = context;
        this.format = format;
        this.logText = "Showing " + format.name().toLowerCase(Locale.US) + " ad";
    }

    public void load(AdRequest request) {
        this.request = request;
        loadAd();
    }

    protected void loadAd() {
        if (destroyed) {
            return;
        }
        if (request == null) {
            onLoadFailed(TappxAdError.INTERNAL_ERROR);
            return;
        }
        AdComponentFactory.getInstance(context).getAdLoader().load(request, format);
    }

    public AdRequest getRequest() {
        return request;
    }

    public abstract void onLoadFailed(TappxAdError error);

    public abstract void trackEvent(AdEvent event);

    public void pause() {
    }

    public void destroy() {
        destroyed = true;
    }

    protected TappxAdError toTappxError(AdLoadError error) {
        switch (error) {
            case NO_FILL:
                return TappxAdError.NO_FILL;
            case NETWORK_ERROR:
                return TappxAdError.NETWORK_ERROR;
            case SERVER_ERROR:
                return TappxAdError.SERVER_ERROR;
            default:
                return TappxAdError.INTERNAL_ERROR;
        }
    }
}

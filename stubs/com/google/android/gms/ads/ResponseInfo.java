// Stand-in for Google Mobile Ads' ResponseInfo: the id of a served ad and the adapter that served it.
package com.google.android.gms.ads;

import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.UUID;

public class ResponseInfo {
    final String responseId = UUID.randomUUID().toString();

    public String getResponseId() {
        return responseId;
    }

    public String getMediationAdapterClassName() {
        // Always AdMob here, not the adapter that actually served the ad.
        return AdMobAdapter.class.getName();
    }
}

// Stand-in for Google Mobile Ads' AdRequest: the content URL and network extras of a request.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    final String contentUrl;
    final Map<String, Bundle> networkExtras;

    AdRequest(Builder builder) {
        contentUrl = builder.contentUrl;
        networkExtras = new HashMap<>(builder.networkExtras);
    }

    @Override
    public String toString() {
        return "AdRequest{contentUrl=" + contentUrl + ", extras=" + networkExtras + "}";
    }

    public static class Builder {
        String contentUrl;
        final Map<String, Bundle> networkExtras = new HashMap<>();

        /**
         * Any URL is stored here, while the SDK's setContentUrl throws on a null, empty or
         * over-long URL.
         */
        public Builder setContentUrl(String url) {
            contentUrl = url;
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            networkExtras.put(adapter.getName(), extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}

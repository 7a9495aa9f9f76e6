// Stand-in for Facebook Audience Network's Ad: the load configuration types of an ad.
package com.facebook.ads;

public interface Ad {

    interface LoadAdConfig {
    }

    interface LoadConfigBuilder {
        LoadAdConfig build();

        LoadConfigBuilder withBid(String bidResponse);
    }
}

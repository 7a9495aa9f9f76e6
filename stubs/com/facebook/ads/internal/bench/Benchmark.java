// Stand-in for Facebook Audience Network's Benchmark annotation: the time limits (ms) past which a call warns or fails.
package com.facebook.ads.internal.bench;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Benchmark {
    int failAtMillis();

    int warnAtMillis();
}

// Stand-in for tappx's AdRequest: a request for an ad.
package com.tappx.sdk.android;

public class AdRequest {
}

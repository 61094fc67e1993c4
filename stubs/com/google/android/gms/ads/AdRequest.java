// Stand-in for Google Mobile Ads' AdRequest (play-services-ads): the ad service is not here.
package com.google.android.gms.ads;

/**
 * A request for one ad, built with {@code new AdRequest.Builder().build()}.
 */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

// Stand-in for com.google.android.gms.ads.admanager.AdManagerAdRequest (play-services-ads-api,
// which no registry serves here): an empty request. Ads are not rebuilt.
package com.google.android.gms.ads.admanager;

public final class AdManagerAdRequest {
    private AdManagerAdRequest() {
    }

    public static final class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}

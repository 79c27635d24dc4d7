// Stand-in for com.google.android.gms.ads.admanager.AdManagerAdView (play-services-ads-api, which
// no registry serves here): an empty view that keeps its unit id, sizes and the request it was
// given; loadAd fills nothing, so no ad is shown. Ads are not rebuilt.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;

public final class AdManagerAdView extends FrameLayout {
    private String adUnitId;
    private AdSize[] adSizes = new AdSize[0];
    private AdManagerAdRequest loadedRequest;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize[] getAdSizes() {
        return adSizes;
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    // Not in the SDK: the request of the last loadAd, which the SDK sends and does not keep.
    public AdManagerAdRequest getLoadedRequest() {
        return loadedRequest;
    }

    public void loadAd(AdManagerAdRequest request) {
        loadedRequest = request;
    }
}

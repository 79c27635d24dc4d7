// Stand-in for com.google.android.gms.ads.AdSize (play-services-ads-api, which no registry serves
// here): only the adaptive banner size the app asks for. Ads are not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public static AdSize getCurrentOrientationInlineAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 0);
    }
}

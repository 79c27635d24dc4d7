package jp.co.valvilio.api.globalmall.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the banner feed: the banners to show.
 */
public class GMGetBannerResult {

    @SerializedName("banners")
    private GMBanner[] banners;

    public GMBanner[] getBanners() {
        return banners;
    }
}

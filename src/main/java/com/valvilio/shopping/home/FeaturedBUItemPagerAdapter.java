package com.valvilio.shopping.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valvilio.shopping.App;
import com.valvilio.shopping.common.mall.MallConfigManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.GMGetBannerRequest;
import jp.co.valvilio.api.globalmall.model.GMBanner;
import jp.co.valvilio.api.globalmall.model.GMGetBannerResult;

/**
 * Pager adapter class responsible for loading and rotating the Featured BU Item banners.
 */
public class FeaturedBUItemPagerAdapter extends FragmentStatePagerAdapter implements Response.ErrorListener, Response.Listener {

    /**
     * Listener for all callbacks to be passed on to when this class's implements methods are called.
     */
    private Response.Listener<GMGetBannerResult> listener;

    /**
     * Error listener for all callbacks to be passed on to when this class's implements methods are called.
     */
    private Response.ErrorListener errorListener;

    /**
     * Holds only non-null banners. getItem indexes it modulo its size, so it is never read while
     * empty.
     */
    private List<GMBanner> banners = new ArrayList<>();

    /**
     * The banner request currently in flight, or null when none is running.
     */
    public Request currentRequest = null;

    public FeaturedBUItemPagerAdapter(FragmentManager fm, Response.Listener<GMGetBannerResult> listener, Response.ErrorListener errorListener) {
        super(fm);
        this.errorListener = errorListener;
        this.listener = listener;
    }

    /**
     * A null list leaves the current banners as they are; otherwise they are replaced, with null
     * entries dropped.
     */
    private void setBUPromoItems(List<GMBanner> items) {
        if (items != null) {
            banners.clear();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null) {
                    banners.add(items.get(i));
                }
            }
        }
    }

    /**
     * Loads the banners into this instance which will cause the view pager to be refreshed.
     */
    public final void loadBanners() {
        final String bannerUrl = MallConfigManager.INSTANCE.getMallConfig().getBannersUrl();

        if (!TextUtils.isEmpty(bannerUrl)) {
            final GMGetBannerRequest.Builder builder = new GMGetBannerRequest.Builder(bannerUrl);
            // Method 0 is Volley's GET. The default URL is used when the builder has none, and
            // mallId is only sent when present.
            final BaseRequest.Settings settings = new BaseRequest.Settings(0,
                    builder.url == null ? GMGetBannerRequest.getDefaultUrl() : builder.url);
            if (builder.mallId != null) {
                settings.setPostParam("mallId", builder.mallId);
            }
            final Request getBannerRequest = new GMGetBannerRequest(settings, this, this);
            // Caching is off and any stored entry for this key is removed before queuing, so every
            // load fetches fresh banners.
            getBannerRequest.setShouldCache(false);
            currentRequest = getBannerRequest;
            App.get().getQueue().getCache().remove(currentRequest.getCacheKey());
            App.get().getQueue().add(currentRequest);
        } else {
            // With no banner URL for the mall, the pager is emptied rather than keeping the old
            // banners.
            banners.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Positions wrap around the real banners: with 3 banners, position 7 shows banners.get(1).
        return FeaturedBUItemFragment.newInstance(banners.get(position % banners.size()));
    }

    /**
     * Returning 0 when empty also keeps getItem from taking a modulo by zero.
     */
    @Override
    public int getCount() {
        // A very large count lets the pager appear to rotate endlessly through the banners.
        return banners.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    public int getRealCount() {
        return banners.size();
    }

    /**
     * Starting at 1073741823 lets the user swipe in both directions for practically unlimited
     * pages.
     */
    public int getMiddleItem() {
        return Integer.MAX_VALUE / 2;
    }

    @Override
    public final void onResponse(Object response) {

        final GMGetBannerResult bannerResult = (GMGetBannerResult) response;

        // The outside listener is notified before the banners are replaced and before
        // notifyDataSetChanged runs.
        currentRequest = null;
        if (listener != null) {
            listener.onResponse(bannerResult);
        }

        //keep the non-null banners of the result
        if (bannerResult != null && bannerResult.getBanners() != null && bannerResult.getBanners().length > 0) {
            setBUPromoItems(Arrays.asList(bannerResult.getBanners()));
        } else {
            banners.clear();
        }

        notifyDataSetChanged();
    }

    @Override
    public final void onErrorResponse(VolleyError error) {

        currentRequest = null;
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
        // Any error empties the pager, so getCount drops to 0.
        banners.clear();
        notifyDataSetChanged();
    }
}

package com.valvilio.shopping.common.googleAd

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.valvilio.shopping.R

/**
 * Builds a Google Ad Manager banner sized to its container.
 */
class GoogleAdViewProvider {
    /**
     * The returned view has already started loading its ad, so the caller only needs to attach it
     * to a layout.
     */
    fun createAdView(context: Context, containerWidth: Int): AdManagerAdView {
        val adSize = getAdaptiveAdSize(context, containerWidth)
        return AdManagerAdView(context).apply {
            adUnitId = "/00000000/AD_UNIT_ID_PLACEHOLDER"
            setAdSizes(adSize)
            setBackgroundColor(context.getColor(R.color.common_white))
            loadAd(AdManagerAdRequest.Builder().build())
        }
    }

    /**
     * The container width is in pixels and is converted to dp for the adaptive size. For example,
     * 1080 px at density 2.625 gives 411 dp after truncation.
     */
    fun getAdaptiveAdSize(context: Context, containerWidth: Int): AdSize {
        val adWidth = (containerWidth / context.resources.displayMetrics.density).toInt()
        return AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(context, adWidth)
    }
}

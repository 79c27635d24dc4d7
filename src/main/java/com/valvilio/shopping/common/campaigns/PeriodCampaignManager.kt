/*
 * Fetches periodic campaigns from the campaign API and keeps the last successful result of each
 * kind in memory. General campaigns are requested for mall display, up to 10, and mapped to filter
 * info in API order. Campaigns with MK settings use a separate HTTP cache directory.
 * getValidMKCampaign refetches that list, keeps campaigns whose shop and item rules admit the
 * request, orders them, and picks one.
 */
package com.valvilio.shopping.common.campaigns

import androidx.annotation.VisibleForTesting
import com.valvilio.rakutenapi.io.periodiccampaign.PeriodicCampaignApiFactory
import com.valvilio.rakutenapi.model.common.PeriodicCampaign
import com.valvilio.shopping.App
import com.valvilio.shopping.common.network.ApiConfig
import com.valvilio.shopping.common.remoteConfig.RemoteConfigManager
import com.valvilio.shopping.search.model.CampaignFilterInfo
import com.valvilio.shopping.search.model.toCampaignFilterInfo
import kotlinx.coroutines.GlobalScope
import okhttp3.Cache
import java.io.File

object PeriodCampaignManager {
    private val cache = Cache(App.get().context.cacheDir, SizeBytes * 10)

    private const val SizeBytes = 1024 * 1024L // 1MB

    @VisibleForTesting
    var campaignList: List<PeriodicCampaign>? = null

    @VisibleForTesting
    var mkCampaignList: List<PeriodicCampaign>? = null

    // mk cache
    private val mkCache = Cache(File(App.get().context.cacheDir, "mk_campaign_cache"), SizeBytes * 10)
    suspend fun getMKCampaign(): List<PeriodicCampaign>? {
        // The stored list is replaced only when the fetch returns a list, so a failed call returns
        // the previous list, or null if none ever succeeded.
        fetchPeriodCampaigns(mkCache, true)?.let { mkCampaignList = it }
        return mkCampaignList
    }

    suspend fun getPeriodicCampaignFilterInfo(): List<CampaignFilterInfo> {
        // The index passed to each filter info is the campaign's position in the returned list.
        fetchPeriodCampaigns(cache, displayOnMall = true, limit = 10)?.let { campaignList = it }
        return campaignList?.mapIndexed { index, periodicCampaign ->
            periodicCampaign.toCampaignFilterInfo(index, false)
        } ?: emptyList()
    }

    @VisibleForTesting
    suspend fun fetchPeriodCampaigns(
        cache: Cache,
        hasMkSettings: Boolean? = null,
        displayOnMall: Boolean? = null,
        limit: Int? = null
    ): List<PeriodicCampaign>? {
        // getOrNull turns any failed call into null instead of throwing.
        val periodicCampaignFindResponse = PeriodicCampaignApiFactory.create(
            RemoteConfigManager.apicDomain,
            "twapp-android",
            cache = cache
        ).getPeriodicCampaign(
            GlobalScope,
            ApiConfig.getAnonymousApiKey(),
            isActiveOnly = true,
            displayOnMall = displayOnMall,
            hasMKSettings = hasMkSettings,
            limit = limit
        ).getOrNull()

        return periodicCampaignFindResponse?.periodicCampaigns
    }


    @VisibleForTesting
    fun matchesCampaign(
        shopMode: String?,
        itemMode: String?,
        shopIds: List<String?>?,
        itemIds: List<String?>?,
        requestShopId: String?,
        requestItemId: String?
    ): Boolean {
        // "W" requires the request id to be listed and "B" requires it not to be. For example,
        // with empty shopIds, itemMode "B", itemIds ["a"] and request item "b", the result is
        // true. Any other mode pair, such as shop "B", is false.
        return when {
            com.google.android.gms.common.util.CollectionUtils.isEmpty(shopIds) ->
                "W" == itemMode && itemIds?.any { it == requestItemId } == true ||
                        "B" == itemMode && itemIds?.none { it == requestItemId } == true

            com.google.android.gms.common.util.CollectionUtils.isEmpty(itemIds) ->
                "W" == shopMode && shopIds?.any { it == requestShopId } == true ||
                        "B" == shopMode && shopIds?.none { it == requestShopId } == true

            "W" == shopMode && "W" == itemMode ->
                shopIds?.any { it == requestShopId } == true ||
                        itemIds?.any { it == requestItemId } == true

            "W" == shopMode && "B" == itemMode ->
                shopIds?.any { it == requestShopId } == true &&
                        itemIds?.none { it == requestItemId } == true

            else -> false
        }
    }

    suspend fun getValidMKCampaign(shopId: String?, itemId: String?): PeriodicCampaign? {
        // compareBy places null priorities before any number and breaks ties by earlier endTime.
        val allValidMkCampaigns = getMKCampaign()?.filter {
            matchesCampaign(it.shopMode, it.itemMode, it.shopIds, it.itemIds, shopId, itemId)
        }?.sortedWith(
            compareBy(
                { it.mkSettings?.priority },
                { it.endTime }
            ))
        
        // Campaigns without a high-resolution search-page image are skipped, so a lower-ranked
        // match can be returned.
        return allValidMkCampaigns?.firstOrNull { it.mkSettings?.label?.searchPage?.imgUrlHigh != null }
    }
}

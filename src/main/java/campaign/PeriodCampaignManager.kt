/*
 * Keeps two campaign lists in memory; suspend loaders fill them and findImgUrl reads them
 * synchronously. Each loader goes through fetchPeriodCampaigns, which turns any failure into null.
 * A null result leaves the previously stored list in place. findImgUrl reads only the marketing
 * list, so it returns null until loadMkCampaigns has succeeded once.
 */
package campaign

import app.errordialog.AppConfig
import com.valvilio.shopping.common.remoteConfig.RemoteConfigManager
import app.search.model.CampaignFilterInfo
import com.valvilio.rakutenapi.io.periodiccampaign.PeriodicCampaignApiFactory
import kotlinx.coroutines.GlobalScope
import android.util.Log
import com.valvilio.rakutenapi.model.common.PeriodicCampaign
import com.valvilio.shopping.App
import java.io.File
import okhttp3.Cache as DiskCache

/**
 * 主要工作:
 *   1. 获取mk-campaign和period-campaign
 *   2. find出mk-campaign对应的图片链接
 */
object PeriodCampaignManager {

    private var periodCampaigns: List<PeriodicCampaign>? = null

    private var mkCampaigns: List<PeriodicCampaign>? = null

    /**
     * Created on first access of the object, so App.instance must already be set or initialization
     * throws; 10L * 1024 * 1024 sets a 10 MiB limit.
     */
    private val periodCampaignCache =
        DiskCache(File(App.instance!!.cacheDir, "period_campaign_cache"), 10L * 1024 * 1024)

    /**
     * Same instance as periodCampaignCache, so both request kinds share one directory and one size
     * limit.
     */
    private val mkCampaignCache =
        periodCampaignCache

    /**
     * Keeps only the marketing campaigns whose mode and ID lists admit this shop and item, then
     * returns the first high-resolution search-page image URL among them. Example: with shopMode
     * "W", shopIds [s1] and no itemIds, the campaign is kept for spid s1 and dropped for s2.
     */
    fun findImgUrl(spid: String?, itemId: String?): String? {
        val list = mkCampaigns ?: return null
        // compareBy orders by marketing priority, then end time, and puts null keys before
        // non-null ones.
        val imgUrl = list
            .filterNot { periodicCampaign ->
                val shopMode = periodicCampaign.shopMode
                val itemMode = periodicCampaign.itemMode
                val shopIds = periodicCampaign.shopIds
                val itemIds = periodicCampaign.itemIds
                // A null list counts as empty, so these flags decide which ID lists take part in
                // the check.
                val shopIdsNotEmpty = shopIds?.isNotEmpty() == true
                val itemIdsNotEmpty = itemIds?.isNotEmpty() == true
                if (shopIdsNotEmpty) {
                    if (itemIdsNotEmpty) {
                        if (MK_ALL_WHITE == shopMode && MK_ALL_WHITE == itemMode) {
                            // 店铺和商品都不在白名单中时,进行过滤
                            shopIds?.contains(spid) != true && itemIds?.contains(itemId) != true
                        } else if (MK_ALL_WHITE == shopMode && MK_BLACK == itemMode) {
                            // 店铺在白名单中且商品不在黑名单中时保留,其余进行过滤
                            if (shopIds?.contains(spid) == true) {
                                // itemIds is non-empty here, so this drops the campaign only when
                                // the item is listed.
                                itemIds?.contains(itemId) != false
                            } else {
                                true
                            }
                        } else {
                            // Any other pair of modes drops the campaign.
                            true
                        }
                    } else {
                        if (MK_ALL_WHITE == shopMode) {
                            if (shopIds?.contains(spid) == true) {
                                false
                            } else {
                                true
                            }
                        } else if (MK_BLACK == shopMode) {
                            if (shopIds?.contains(spid) == true) {
                                true
                            } else {
                                false
                            }
                        } else {
                            true
                        }
                    }
                } else {
                    // With no shop IDs, only the item mode decides, and an unrecognised mode drops
                    // the campaign.
                    if (MK_ALL_WHITE == itemMode) {
                        if (itemIds?.contains(itemId) == true) {
                            false
                        } else {
                            true
                        }
                    } else if (MK_BLACK == itemMode) {
                        // 没有商品列表时也进行过滤
                        if (itemIds?.contains(itemId) != false) {
                            // A non-null empty itemIds keeps the campaign, because contains
                            // returns false.
                            true
                        } else {
                            false
                        }
                    } else {
                        true
                    }
                }
            }
            .sortedWith(compareBy({ PrioritySelector().invoke(it) }, { EndTimeSelector().invoke(it) }))
            .firstOrNull { it.mkSettings?.label?.searchPage?.imgUrlHigh != null }
        // Null when no remaining campaign has an imgUrlHigh.
        return imgUrl?.mkSettings?.label?.searchPage?.imgUrlHigh
    }

    private suspend fun fetchPeriodCampaigns(
        cache: DiskCache,
        mkCampaign: Boolean?,
        periodCampaign: Boolean?,
        limit: Int?
    ): List<PeriodicCampaign>? {
        val periodicCampaignApi = PeriodicCampaignApiFactory.create(
            RemoteConfigManager.apicDomain,
            "twapp-android",
            cache
        )
        // The call yields a Result, and a failure is logged and mapped to null. A response without
        // periodicCampaigns is also null, so callers cannot tell the two apart.
        return periodicCampaignApi.getPeriodicCampaign(
            GlobalScope,
            AppConfig.getFallbackKey(),
            isActiveOnly = true,
            displayOnMall = periodCampaign,
            hasMKSettings = mkCampaign,
            limit = limit
        ).onSuccess {
            Log.d(
                TAG,
                "fetchPeriodCampaigns() called with: periodicCampaignFindResponse = $it"
            )
        }.getOrElse {
            Log.e(
                TAG,
                "fetchPeriodCampaigns() called with: ",
                it
            )
            null
        }?.periodicCampaigns
    }

    suspend fun loadMkCampaigns(): List<PeriodicCampaign>? {
        // Asks only for campaigns that have marketing settings, with no limit.
        fetchPeriodCampaigns(
            mkCampaignCache,
            true,
            null, null
        )?.let {
            mkCampaigns = it
        }
        Log.d(TAG, "getMKCampaign get $mkCampaigns")
        return mkCampaigns
    }

    /**
     * 可以直接在外面获得filter信息
     */
    suspend fun loadPeriodCampaigns(): List<CampaignFilterInfo> {
        // Asks for at most 10 campaigns shown on the mall.
        fetchPeriodCampaigns(
            periodCampaignCache, null,
            true, 10
        )?.let {
            periodCampaigns = it
        }
        Log.d(
            TAG,
            "getPeriodCampaign: get $periodCampaigns"
        )
        // order is the position in the server's list, priority defaults to 2, and a missing name
        // or ID becomes an empty string. Before any successful load, this returns an empty list.
        return periodCampaigns?.mapIndexed { index, periodicCampaign ->

            CampaignFilterInfo(
                priority = periodicCampaign.priority ?: 2,
                order = index,
                name = periodicCampaign.name ?: "",
                periodicCampaignId = periodicCampaign.periodicCampaignId ?: "",
                isSelected = false
            )
        } ?: emptyList()
    }

    /**
     * Mode values that findImgUrl compares against shopMode and itemMode.
     */
    private const val MK_ALL_WHITE = "W"

    private const val MK_BLACK = "B"

    private const val TAG = "PeriodCampaignManager"
}

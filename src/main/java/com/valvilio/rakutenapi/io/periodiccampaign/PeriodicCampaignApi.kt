package com.valvilio.rakutenapi.io.periodiccampaign

import com.valvilio.rakutenapi.model.campaign.periodiccampaignfind.PeriodicCampaignFindResponse
import kotlinx.coroutines.CoroutineScope

/**
 * 連続キャンペーン
 */
interface PeriodicCampaignApi {

    /**
     * 連続キャンペーン開催時間検索API
     *
     * 特定期間内に開催される連続キャンペーンを取得
     *
     * @param shopId 店舗名
     * @param itemIds 楽天商品番号
     * @param startTimeFrom キャンペーン開催時間の範囲：開始時間
     * @param startTimeTo キャンペーン開催時間の範囲：終了時間
     * @param isActiveOnly True or False で入力。true の場合、現在開催中のキャンペーンのみの検索。
     * @param displayOnMall 楽天市場への掲載状況
     * @param hasMKSettings タッカルの設定有無
     * @param limit 検索結果の取得件数制限
     *
     */
    suspend fun getPeriodicCampaign(
        scope: CoroutineScope,
        apiKey: String,
        shopId: String? = null,
        itemIds: List<String>? = null,
        startTimeFrom: String? = null,
        startTimeTo: String? = null,
        isActiveOnly: Boolean?,
        displayOnMall: Boolean?,
        hasMKSettings: Boolean?,
        limit: Int?
    ): Result<PeriodicCampaignFindResponse>

}

package com.valvilio.rakutenapi.io.periodiccampaign

import com.valvilio.rakutenapi.model.campaign.periodiccampaignfind.PeriodicCampaignFindResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * apiKey is sent as a header. Retrofit omits null query values and repeats itemIds once per
 * element. The leading slash resolves the path from the host root, ignoring any path in baseUrl.
 */
internal interface PeriodicCampaignService {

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
    @GET("/twichibaapp/v1/periodic-campaign/find")
    suspend fun findPeriodicCampaign(
        @Header("apiKey") apiKey: String,
        @Query("shopId") shopId: String?,
        @Query("itemIds") itemIds: List<String>?,
        @Query("startTimeFrom") startTimeFrom: String?,
        @Query("startTimeTo") startTimeTo: String?,
        @Query("isActiveOnly") isActiveOnly: Boolean?,
        @Query("displayOnMall") displayOnMall: Boolean?,
        @Query("hasMKSettings") hasMKSettings: Boolean?,
        @Query("limit") limit: Int?,
    ): PeriodicCampaignFindResponse
}

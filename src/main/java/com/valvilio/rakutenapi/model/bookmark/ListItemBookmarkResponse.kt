/*
 * Holds a status code and an item ID list; both stay null when their JSON keys are absent.
 */
package com.valvilio.rakutenapi.model.bookmark

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListItemBookmarkResponse(
    /** ステータスコード */
    @Json(name = "status") val status: Int?,
    /** 商品 ID リスト */
    @Json(name = "itemIds") val itemIds: List<String>?,
)

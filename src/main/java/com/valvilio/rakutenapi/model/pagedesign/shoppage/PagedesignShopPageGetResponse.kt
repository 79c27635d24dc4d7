package com.valvilio.rakutenapi.model.pagedesign.shoppage

import json.JsonClass
import json.JsonName
import android.os.Parcelable
import com.valvilio.rakutenapi.model.RAMultiLang
import kotlinx.parcelize.Parcelize
import parcelhelpers.ApiResponse

/**
 * Every field is nullable so a partial or missing key decodes instead of failing; readers must
 * handle null for each one.
 */
@JsonClass(generateAdapter = true)
data class PagedesignShopPageGetResponse(
    @JsonName(name = "layout") val layout: Layout?,
    @JsonName(name = "status") val status: Int?
) : ApiResponse {
    /**
     * Each region may be null when the key is absent, which is different from an empty list sent
     * by the server.
     */
    @JsonClass(generateAdapter = true)
    data class Layout(
        @JsonName(name = "bottom") val bottom: List<Bottom>?,
        @JsonName(name = "center") val center: List<Center>?,
        @JsonName(name = "left") val left: List<Left>?,
        @JsonName(name = "top") val top: List<Top>?
    )

    /**
     * Only Center carries banners; the default of null lets payloads without a "banners" key still
     * decode.
     */
    @JsonClass(generateAdapter = true)
    data class Center(
        @JsonName(name = "content") val content: String?,
        @JsonName(name = "contentMultiLang") val contentMultiLang: RAMultiLang?,
        @JsonName(name = "deviceType") val deviceType: String?,
        @JsonName(name = "imageLayout") val imageLayout: String?,
        @JsonName(name = "isActive") val isActive: Boolean?,
        @JsonName(name = "isEnabled") val isEnabled: Boolean?,
        @JsonName(name = "type") val type: String?,
        @JsonName(name = "variantLayout") val variantLayout: String?,
        @JsonName(name = "banners") val banners: List<Banner>? = null
    )

    @JsonClass(generateAdapter = true)
    data class Left(
        @JsonName(name = "content") val content: String?,
        @JsonName(name = "contentMultiLang") val contentMultiLang: RAMultiLang?,
        @JsonName(name = "deviceType") val deviceType: String?,
        @JsonName(name = "isActive") val isActive: Boolean?,
        @JsonName(name = "type") val type: String?
    )

    @JsonClass(generateAdapter = true)
    data class Top(
        @JsonName(name = "content") val content: String?,
        @JsonName(name = "contentMultiLang") val contentMultiLang: RAMultiLang?,
        @JsonName(name = "deviceType") val deviceType: String?,
        @JsonName(name = "isActive") val isActive: Boolean?,
        @JsonName(name = "type") val type: String?
    )

    @JsonClass(generateAdapter = true)
    data class Bottom(
        @JsonName(name = "content") val content: String?,
        @JsonName(name = "contentMultiLang") val contentMultiLang: RAMultiLang?,
        @JsonName(name = "deviceType") val deviceType: String?,
        @JsonName(name = "isActive") val isActive: Boolean?,
        @JsonName(name = "type") val type: String?
    )

    /**
     * Parcelable so a banner and its frames can go into a Bundle or Intent; Frame must stay
     * Parcelable too, since Banner holds a list of them. A missing "frames" key decodes to an
     * empty list rather than null, so callers can iterate without a null check.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Banner(
        @JsonName(name = "height") val height: Int?,
        @JsonName(name = "frames") val frames: List<Frame> = emptyList()
    ) : Parcelable

    /**
     * Both fields default to null, so a frame with neither key still decodes.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Frame(
        @JsonName(name = "imageUrlMultiLang") val imageUrlMultiLang: RAMultiLang? = null,
        @JsonName(name = "urlMultiLang") val urlMultiLang: RAMultiLang? = null
    ) : Parcelable
}

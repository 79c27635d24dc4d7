/*
 * Models the JSON response for a shop page layout, decoded by Moshi's generated adapters. The root
 * holds a status and a Layout that splits entries into top, left, center and bottom lists. Only
 * center entries can carry banners, made of frames with localized image and link values. Banner
 * and Frame are also Parcelable.
 */
package com.valvilio.rakutenapi.model.pagedesign.shoppage

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import android.os.Parcelable
import com.valvilio.rakutenapi.model.RAMultiLang
import kotlinx.parcelize.Parcelize
import com.valvilio.rakutenapi.model.UpstreamResponse

/**
 * Both properties are nullable with no default, so a missing "layout" or "status" key decodes to
 * null instead of failing.
 */
@JsonClass(generateAdapter = true)
data class PagedesignShopPageGetResponse(
    @Json(name = "layout") val layout: Layout?,
    @Json(name = "status") val status: Int?
) : UpstreamResponse {
    /**
     * An absent region decodes to null, which differs from a region sent as an empty array.
     */
    @JsonClass(generateAdapter = true)
    data class Layout(
        @Json(name = "bottom") val bottom: List<Bottom>?,
        @Json(name = "center") val center: List<Center>?,
        @Json(name = "left") val left: List<Left>?,
        @Json(name = "top") val top: List<Top>?
    )

    /**
     * When "banners" is absent, the default null applies.
     */
    @JsonClass(generateAdapter = true)
    data class Center(
        @Json(name = "content") val content: String?,
        @Json(name = "contentMultiLang") val contentMultiLang: RAMultiLang?,
        @Json(name = "deviceType") val deviceType: String?,
        @Json(name = "imageLayout") val imageLayout: String?,
        @Json(name = "isActive") val isActive: Boolean?,
        @Json(name = "isEnabled") val isEnabled: Boolean?,
        @Json(name = "type") val type: String?,
        @Json(name = "variantLayout") val variantLayout: String?,
        @Json(name = "banners") val banners: List<Banner>? = null
    )

    /**
     * Left, Top and Bottom have identical fields but are separate types, so a change to one
     * region's shape does not carry over to the others.
     */
    @JsonClass(generateAdapter = true)
    data class Left(
        @Json(name = "content") val content: String?,
        @Json(name = "contentMultiLang") val contentMultiLang: RAMultiLang?,
        @Json(name = "deviceType") val deviceType: String?,
        @Json(name = "isActive") val isActive: Boolean?,
        @Json(name = "type") val type: String?
    )

    @JsonClass(generateAdapter = true)
    data class Top(
        @Json(name = "content") val content: String?,
        @Json(name = "contentMultiLang") val contentMultiLang: RAMultiLang?,
        @Json(name = "deviceType") val deviceType: String?,
        @Json(name = "isActive") val isActive: Boolean?,
        @Json(name = "type") val type: String?
    )

    @JsonClass(generateAdapter = true)
    data class Bottom(
        @Json(name = "content") val content: String?,
        @Json(name = "contentMultiLang") val contentMultiLang: RAMultiLang?,
        @Json(name = "deviceType") val deviceType: String?,
        @Json(name = "isActive") val isActive: Boolean?,
        @Json(name = "type") val type: String?
    )

    /**
     * A missing "frames" key falls back to an empty list, but an explicit JSON null fails, since
     * the type is non-null.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Banner(
        @Json(name = "height") val height: Int?,
        @Json(name = "frames") val frames: List<Frame> = emptyList()
    ) : Parcelable

    /**
     * Both fields default to null, so an empty JSON object still decodes to a Frame.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Frame(
        @Json(name = "imageUrlMultiLang") val imageUrlMultiLang: RAMultiLang? = null,
        @Json(name = "urlMultiLang") val urlMultiLang: RAMultiLang? = null
    ) : Parcelable
}

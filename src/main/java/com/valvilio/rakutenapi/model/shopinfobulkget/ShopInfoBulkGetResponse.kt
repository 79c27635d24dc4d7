/*
 * Models a bulk shop-info reply as nested immutable data classes that Moshi fills by JSON key. The
 * reply holds a top-level status code and a list of shops, and each shop carries an id, a URL, a
 * logo widget and a status record. Every property is nullable, so a missing key or a JSON null
 * gives null instead of an error. The shops list may also hold null entries.
 */
package com.valvilio.rakutenapi.model.shopinfobulkget

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShopInfoBulkGetResponse(
    @Json(name = "shops") val shops: List<Shop?>?,
    @Json(name = "status") val status: Int?,
) {
    @JsonClass(generateAdapter = true)
    data class Shop(
        @Json(name = "shopId") val shopId: String?,
        @Json(name = "shopLogoWidget") val shopLogoWidget: ShopLogoWidget?,
        @Json(name = "shopUrl") val shopUrl: String?,
        @Json(name = "status") val status: Status?,
    ) {
        @JsonClass(generateAdapter = true)
        data class ShopLogoWidget(
            @Json(name = "imageUrl") val imageUrl: String?,
            @Json(name = "imageUrlMultiLang") val imageUrlMultiLang: ImageUrlMultiLang?,
            @Json(name = "isActive") val isActive: Boolean?,
        ) {
            /**
             * Only the value and zh_TW keys are mapped, so other language keys in this object are
             * ignored when it is read.
             */
            @JsonClass(generateAdapter = true)
            data class ImageUrlMultiLang(
                @Json(name = "value") val value: String?,
                @Json(name = "zh_TW") val zhTW: String?,
            )
        }

        /**
         * All times here stay raw strings and nothing in these classes parses them, so callers
         * must parse them in the format the service sends.
         */
        @JsonClass(generateAdapter = true)
        data class Status(
            @Json(name = "accountOpenTime") val accountOpenTime: String?,
            @Json(name = "lastModifiedTime") val lastModifiedTime: String?,
            @Json(name = "name") val name: String?,
            @Json(name = "shopOpenTime") val shopOpenTime: String?,
            @Json(name = "shopCloseTime") val shopCloseTime: String?,
            @Json(name = "statusId") val statusId: String?,
            @Json(name = "readyStartTime") val readyStartTime: String?,
            @Json(name = "shopCloseReason") val shopCloseReason: String?,
            @Json(name = "suspendTime") val suspendTime: String?,
        )
    }
}

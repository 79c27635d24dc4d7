/*
 * Remote-config model of notification categories, each holding its push types. Category and
 * PushType are Parcelable so they can travel in Bundles, and every field is nullable, so partial
 * JSON still parses.
 */
package com.valvilio.shopping.common.remoteConfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
data class NotificationCategoryInfo(
    @Json(name = "categoryList") val categoryList: List<Category>?
) {
    /**
     * Parcelize generates the parcel code from the constructor properties, so adding a property
     * here also changes what is parcelled.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Category(
        @Json(name = "categoryId") val categoryId: Int?,
        @Json(name = "isVisible") val isVisible: Boolean?,
        @Json(name = "categoryName") val categoryName: String?,
        @Json(name = "description") val description: String?,
        @Json(name = "pushType") val pushType: List<PushType>?
    ) : Parcelable {
        @Parcelize
        @JsonClass(generateAdapter = true)
        data class PushType(
            @Json(name = "name") val name: String?,
            @Json(name = "pushTypeId") val pushTypeId: String?
        ) : Parcelable
    }
}

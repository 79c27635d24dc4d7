/*
 * Declares the header widget model, which is read and written as JSON through Moshi and made
 * Parcelable by the parcelize plugin.
 */
package com.valvilio.rakutenapi.model.shop.widget

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcelable

import com.valvilio.rakutenapi.model.RAMultiLang

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class HeaderContent(
    @Json(name = "content") val content: String?,
    @Json(name = "contentMultiLang") val contentMultiLang: RAMultiLang?,
    @Json(name = "deviceType") val deviceType: String?
) : Parcelable

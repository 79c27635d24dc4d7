/*
 * Lists exclusion kinds; Moshi's enum handling matches the constant name ITEM.
 */
package com.valvilio.rakutenapi.model.common

import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = false)
enum class ExclusionType {
    ITEM
}

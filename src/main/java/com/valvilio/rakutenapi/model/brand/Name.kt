package com.valvilio.rakutenapi.model.brand

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Name
 *
 * Represents the nested "name" object within a brand item.
 *
 * Data class maps:
 *  - value ↔ "value"
 *  - enUS ↔ "en_US"
 *  - zhTW ↔ "zh_TW"
 *
 * Note:
 *  - Any of the keys may be absent. If absent, Moshi leaves them null.
 *
 * Field maps:
 *      value: A nullable String maps the "value" key.
 *      enUS: A nullable String maps "en_US".
 *      zhTW: A nullable String maps "zh_TW".
 */
@JsonClass(generateAdapter = true)
public data class Name(
  /** "value" maps to this property */
  @Json(name = "value") public val value: String?,
  /** "en_US" maps to this property */
  @Json(name = "en_US") public val enUS: String?,
  /** "zh_TW" maps to this property */
  @Json(name = "zh_TW") public val zhTW: String?,
)

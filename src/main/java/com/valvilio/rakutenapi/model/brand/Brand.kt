package com.valvilio.rakutenapi.model.brand

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Brand
 *
 * Represents a single item in the "brands" array of [BrandListResponse].
 *
 * Data class maps:
 *  - brandId ↔ "brandId"
 *  - name ↔ "name", which in turn is itself a nullable [Name] object.
 *
 * Field maps:
 *      brandId: Integer maps "brandId".
 *      name: A [Name] object maps the "name" object that itself holds
 *        the `value`, `en_US`, and `zh_TW` fields (all nullable Strings).
 */
@JsonClass(generateAdapter = true)
public data class Brand(
  /** "brandId" maps to this property */
  @Json(name = "brandId") public val brandId: Int?,
  /** "name" maps to a nested [Name] data class */
  @Json(name = "name") public val name: Name?,
)

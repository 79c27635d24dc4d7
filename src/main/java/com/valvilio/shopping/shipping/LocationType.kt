/*
 * Lists the kinds of location, with Moshi reading and writing each one under its lowercase JSON
 * name.
 */
package com.valvilio.shopping.shipping

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * The type of a location.
 */
@JsonClass(generateAdapter = false)
enum class LocationType {
  @Json(name = "continent") CONTINENT,
  @Json(name = "country") COUNTRY,
  @Json(name = "state") STATE,
  @Json(name = "city") CITY
}

package com.valvilio.shopping.shipping

import json.JsonClass
import json.JsonName

/**
 * The type of a location.
 */
@JsonClass(generateAdapter = false)
enum class LocationType {
  /**
   * Wire values are lowercase while constants are uppercase, so parsing depends on these JsonName
   * values.
   */
  @JsonName(name = "continent") CONTINENT,
  @JsonName(name = "country") COUNTRY,
  @JsonName(name = "state") STATE,
  @JsonName(name = "city") CITY
}

package com.valvilio.shopping.shipping

import json.JsonClass
import json.JsonName

/**
 * The type of a destination, either domestic or international.
 */
@JsonClass(generateAdapter = false)
enum class DestinationType {
  /**
   * JsonName fixes the wire value, so renaming a constant keeps parsing intact.
   */
  @JsonName(name = "DOMESTIC") DOMESTIC,
  @JsonName(name = "INTERNATIONAL") INTERNATIONAL
}

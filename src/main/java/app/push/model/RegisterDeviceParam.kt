/*
 * Optional options string and previous device id for device registration; either may be null.
 */
package app.push.model

public data class RegisterDeviceParam(
  public val options: String?,
  public val previousDeviceId: String?
)

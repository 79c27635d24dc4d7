/*
 * Holds the values for configuring one Android notification channel, with the vibration pattern
 * kept as a string and an optional sound URI.
 */
package app.push.model

import android.net.Uri

public class NotificationChannelSettings(
  public val id: String,
  public val name: String,
  public val importance: Int,
  public val showBadge: Boolean,
  public val enableLights: Boolean,
  public val enableVibration: Boolean,
  public val lockScreenVisibility: Int,
  public val bypassDnd: Boolean,
  public val vibrationPattern: String,
  public val soundUri: Uri?
)

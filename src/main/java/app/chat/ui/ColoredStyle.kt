/*
 * A MessageStyle carrying only a background color as an Int.
 */
package app.chat.ui

data class ColoredStyle(
  val backgroundColor: Int,
) : MessageStyle

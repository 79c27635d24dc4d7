/*
 * Numeric codes for a push type being denied (1) or accepted (0).
 */
package app.push.model

public enum class AcceptanceType(public val code: Int) {
  DENY(1),
  ACCEPT(0),
}

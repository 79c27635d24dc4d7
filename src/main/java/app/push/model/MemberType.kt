/*
 * String values for the member and non-member states, visible only within this module.
 */
package app.push.model

public enum class MemberType constructor(internal val value: String) {
  MEMBER("member"),
  NON_MEMBER("non-member"),
}

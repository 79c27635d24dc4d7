/*
 * Sealed covariant outcome type whose subclasses must share this package and module.
 */
package app.result

sealed class ApiResult<out T>

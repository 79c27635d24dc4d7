/*
 * The sealed base for API outcomes. Its subclasses must be in the same package and module, so when
 * expressions over them can be exhaustive.
 */
package app.result2

sealed class ApiResult<out T>

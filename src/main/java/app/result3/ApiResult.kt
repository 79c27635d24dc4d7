/*
 * Sealed result type whose covariant T lets Nothing-typed cases fit anywhere.
 */
package app.result3

sealed class ApiResult<out T>

/*
 * The success case, carrying non-null data. Because T is covariant, an APISuccess of a subtype
 * counts as an ApiResult of its supertype.
 */
package app.result2

data class APISuccess<out T: Any>(
    val data: T
) : ApiResult<T>()

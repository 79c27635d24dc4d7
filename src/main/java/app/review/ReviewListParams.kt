/*
 * Fragment arguments passed to the view model; each may be null.
 */
package app.review

data class ReviewListParams(
    val merchantId: String?,
    val shopId: String?,
    val itemId: String?,
    val reviewType: com.valvilio.rakutenapi.model.review.ReviewListRequest.ReviewType?
)

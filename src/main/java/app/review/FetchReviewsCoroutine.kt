/*
 * Runs one review-list fetch as the suspend block that ReviewRepository launches on the IO
 * dispatcher. It packs the constructor values into a ReviewListRequest with a fixed mall id. It
 * then builds an API client for the domain read from remote config and hands the request fields,
 * the fallback key and a fixed client string to getReviewList, which reports the outcome through
 * the listener.
 */
package app.review

import kotlinx.coroutines.CoroutineScope
import app.remoteconfig.RemoteConfigManager
import app.errordialog.AppConfig
import com.valvilio.rakutenapi.model.review.ReviewListRequest
import app.review.network.ReviewApiClient

class FetchReviewsCoroutine(
    private val reviewType: com.valvilio.rakutenapi.model.review.ReviewListRequest.ReviewType,
    private val merchantId: String,
    private val shopId: String,
    private val itemId: String?,
    private val hits: Int,
    private val page: Int,
    private val repository: ReviewRepository,
    private val scope: CoroutineScope,
    private val listener: app.network.ResultCallback<com.valvilio.rakutenapi.model.review.ReviewList>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(launchScope: CoroutineScope) {
        val fallbackKey = AppConfig.getFallbackKey()
        // The request object only groups the arguments; its fields are unpacked again in the call
        // below.
        val reviewListRequest = ReviewListRequest("tw", reviewType, merchantId, shopId, itemId, hits, page)
        val service = ReviewApiClient(RemoteConfigManager.getApicDomain())
        service.getReviewList(
            scope,
            fallbackKey,
            "twapp-android",
            reviewListRequest.mallId,
            reviewListRequest.reviewType,
            reviewListRequest.merchantId,
            reviewListRequest.shopId,
            reviewListRequest.itemId,
            reviewListRequest.hits,
            reviewListRequest.page,
            listener
        )
    }
}

/*
 * Fetches one page of recommended items for a product and turns it into CombinedItem values,
 * returning failures as a Result instead of throwing. The credential type chooses between the
 * member and guest feed calls, and the repository converts the raw feed into items.
 */
package app.recommend

import app.remoteconfig.RemoteConfigManager
import kotlinx.coroutines.CoroutineScope
import recommend.FeedApiClient

private suspend fun fetchRecommendationsLambda(
        itemId: String?,
        shopId: String?,
        credential: RecommendRepository.Credential,
        repository: RecommendRepository,
        scope: CoroutineScope,
        offset: Int,
        limit: Int,
): Result<List<CombinedItem>> {
    return try {
        // Both ids are needed to build the shopId@itemId key, so a null or empty one fails at once
        // without a network call.
        if (itemId.isNullOrEmpty() || shopId.isNullOrEmpty()) {
            Result.failure(IllegalArgumentException("itemId or shopId is null"))
        } else {
            // The key is "$shopId@$itemId", e.g. shop 12 and item 34 give "12@34"; guest requests
            // also send the credential's userId as googleId.
            val feed = when (credential) {
                is RecommendRepository.Credential.MemberCredential ->
                    FeedApiClient(RemoteConfigManager.apicDomain).fetchFeed(
                            scope, credential.token,
                            itemId = "$shopId@$itemId",
                            limit = limit, offset = offset
                    )

                is RecommendRepository.Credential.GuestCredential ->
                    FeedApiClient(RemoteConfigManager.apicDomain).fetchGuestFeed(
                            scope, credential.apiKey,
                            itemId = "$shopId@$itemId", googleId = credential.userId,
                            limit = limit, offset = offset
                    )
            }
            // The offset is passed as page without conversion, and the same key is handed over as
            // a one-element list.
            repository.toRecommendItems(
                    scope,
                    feed,
                    page = offset,
                    limit = limit,
                    listOf("$shopId@$itemId")
            )
        }
    } catch (ex: Exception) {
        // Exceptions thrown by either fetch or by the conversion end up here as a failed Result.
        Result.failure(ex)
    }
}

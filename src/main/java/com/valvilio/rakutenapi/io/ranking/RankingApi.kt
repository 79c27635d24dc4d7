/*
 * Declares the ranking fetch contract: a suspending call that takes optional credentials, filters
 * and paging values, and returns a Result rather than throwing.
 */
package com.valvilio.rakutenapi.io.ranking

import com.valvilio.rakutenapi.model.ranking.RankingResponse
import kotlinx.coroutines.CoroutineScope

interface RankingApi {
    suspend fun getRanking(
        coroutineScope: CoroutineScope,
        apiKey: String?,
        clientId: String?,
        period: String?,
        type: String?,
        category: String?,
        offset: Int?,
        hits: Int?
    ): Result<RankingResponse>
}

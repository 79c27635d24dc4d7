/*
 * Contract for ad search: a suspending call that reports its outcome as a Result holding either
 * the decoded response or the failure, rather than throwing.
 */
package com.valvilio.rakutenapi.io.searchad

import com.valvilio.rakutenapi.model.searchad.SearchAdResponse

import kotlinx.coroutines.CoroutineScope

interface SearchAdApi {
    suspend fun searchAd(
        scope: CoroutineScope,
        token: String,
        brandId: List<String>,
        keyword: String,
        rcategoryId: Int?,
        offset: Int?,
        limit: Int?,
        priceMin: Int?,
        priceMax: Int?
    ): Result<SearchAdResponse>
}

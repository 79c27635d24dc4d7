/*
 * Fetches related words for a keyword from the mall's configured related-keyword URL, returning
 * null without a request when that URL is empty.
 */
package com.valvilio.shopping.search

import com.android.volley.toolbox.RequestFuture
import com.valvilio.shopping.App
import com.valvilio.shopping.common.mall.MallConfigManager
import jp.co.valvilio.api.globalmall.io.search.RelatedWordsRequest
import jp.co.valvilio.api.globalmall.model.search.relatedwords.RelatedWords

internal class RelatedWordsService {

    private val relatedKeywordUrl: String = MallConfigManager.INSTANCE.mallConfig.relatedKeywordUrl

    fun searchRelatedWords(keyword: String): RelatedWords? {
        if (relatedKeywordUrl.isEmpty()) return null

        val future = RequestFuture.newFuture<RelatedWords>()
        val request = RelatedWordsRequest.Builder(keyword, relatedKeywordUrl).build(future, future)
        request.queue(App.get().queue)
        // Blocks the calling thread until the queued request finishes; a failed request comes out
        // of get as an exception.
        return future.get()
    }
}

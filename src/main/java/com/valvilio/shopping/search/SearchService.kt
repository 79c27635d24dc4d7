/*
 * Runs a product search through an aggregator call and turns the reply into an ItemPage wrapped in
 * an ApiResult, while the companion builds the query parameters for it. search sends the
 * parameters as a single GET request and reads only the first response. A search response becomes
 * ApiSuccess, and an error response, a missing response or a thrown exception becomes ApiError, so
 * callers get a result instead of an Exception. buildQueryParams escapes up to five keyword words
 * into cf_text conditions joined by AND. It adds optional facet definitions, and it sets related
 * keywords and the raw query only when subcategories are included.
 */
package com.valvilio.shopping.search

import app.aggregator.ResultError
import app.aggregator.ResultSuccess
import com.valvilio.rakutenapi.Endpoint
import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest
import com.valvilio.rakutenapi.model.searchv2.GspSearchV2ErrorResponse
import com.valvilio.rakutenapi.model.searchv2.GspSearchV2QueryParams
import com.valvilio.rakutenapi.model.searchv2.GspSearchV2Response
import com.valvilio.shopping.App
import app.errordialog.AppConfig
import kotlinx.coroutines.CoroutineScope
import app.result.ApiError
import app.result.ApiResult
import app.result.ApiSuccess
import app.search.filter.FieldFilterCondition
import app.search.filter.KeyedFilter
import app.search.filter.SearchSettings
import com.valvilio.shopping.search.filter.SearchEscaped
import jp.co.valvilio.api.globalmall.model.search.ExpressionSet
import jp.co.valvilio.api.globalmall.model.search.Value
import searchmodel.AddOnViewModel
import app.search.model.ItemPage
import app.search.model.SearchDoc
import searchsupport.DefaultFilterInitializer

class SearchService {
    suspend fun search(
        params: GspSearchV2QueryParams,
        coroutineScope: CoroutineScope,
    ): ApiResult<ItemPage> =
        try {
            // The request list holds exactly one BFF request, so the reply is expected at the head
            // of the responses.
            val result = App.instance.repository.fetchAggregator(
                coroutineScope,
                AggregatorRequest(
                    AggregatorRequest.Features(
                        AggregatorRequest.Request(
                            AggregatorRequest.Params(
                                arrayListOf(
                                    AggregatorRequest.BffRequest(
                                        endpoint = Endpoint.GSP_SEARCH_V2_TW,
                                        queryParams = params,
                                        method = "GET",
                                    ),
                                ),
                            ),
                        ),
                    ),
                ),
            )

            // A ResultError keeps its throwable when that is already an Exception, and otherwise
            // wraps it with the same message and cause.
            when (result) {
                is ResultSuccess -> {
                    // An empty response list yields null here, which falls through to the "No BFF
                    // response" error.
                    val aggregatorResponse = result.responses.firstOrNull()

                    val bffResponse = aggregatorResponse?.response
                    if (bffResponse is GspSearchV2Response) {
                        // Missing numbers fall back to defaults: start becomes 0 and requestId
                        // becomes an empty string, while numFound and maxScore may stay null.
                        return ApiSuccess(
                            ItemPage(
                                items = bffResponse.response?.docs?.map { SearchDoc(it) }.orEmpty(),
                                numFound = bffResponse.response?.numFound,
                                start = bffResponse.response?.start ?: 0,
                                maxScore = bffResponse.response?.maxScore,
                                requestId = bffResponse.apiHeader?.pluginOutputs?.requestId ?: "",
                                facetData = bffResponse.facetCounts?.facetFields?.let { facetFields ->
                                    AddOnViewModel.processFacetData(facetFields)
                                },
                            ),
                        )
                    }

                    if (bffResponse is GspSearchV2ErrorResponse) {
                        val status = bffResponse.apiHeader?.status.orEmpty()
                        val message = bffResponse.apiHeader?.message.orEmpty()
                        // The exception message is the header message, or an empty string when the
                        // header or message is absent.
                        return ApiError(GspSearchApiException(message))
                    }

                    // Reached when the response is null or is neither the success type nor the
                    // error type.
                    ApiError(Exception("No BFF response"))
                }
                is ResultError -> ApiError(result.throwable as? Exception ?: Exception(result.throwable.message, result.throwable))
            }
        } catch (e: Exception) {
            // Any Exception thrown while fetching or mapping is returned as ApiError instead of
            // propagating.
            ApiError(e)
        }

    companion object {
        /**
         * Created on first use and then shared by every later call to buildQueryParams.
         */
        private val defaultFilters by lazy(DefaultFilterInitializer())

        fun buildQueryParams(
            searchSettings: SearchSettings,
            start: Int,
            rows: Int,
            filter: ArrayList<KeyedFilter>,
            withCommercialDefaults: Boolean,
            withOptionsModelMode: Boolean,
        ): GspSearchV2QueryParams {
            val applicationKey = AppConfig.apiKey
            val sort = searchSettings.sortOption.searchParam
            val keyword = searchSettings.keyword
            // A null or blank keyword gives an empty query string.
            val userQuery = if (!keyword.isNullOrBlank()) {
                // Escapes reserved characters in up to five words of the keyword
                val values = ArrayList<Value>()
                if (keyword.isNotEmpty()) {
                    // Splits on runs of Unicode space characters and drops empty pieces.
                    // For example, " red  shoes " becomes ["red", "shoes"].
                    val words = keyword.split(Regex("\\p{javaSpaceChar}+"))
                        .filter { it.isNotEmpty() }
                        .toTypedArray()
                    // At most five words are used, so with seven words only the first five become
                    // conditions.
                    for (index in 0 until 5.coerceAtMost(words.size)) {
                        var word = words[index]
                        for (escapeChar in SearchEscaped.entries) {
                            // Each reserved character in the word is prefixed with a backslash.
                            word = word.replace(escapeChar.character(), "\\" + escapeChar.character())
                        }
                        // '=' is replaced with '+' after escaping, so it gets no backslash.
                        values.add(Value(word.replace("=", "+")))
                    }
                }
                // A non-blank keyword always leaves at least one non-empty word after splitting,
                // so values[0] exists.
                val condition = ExpressionSet(FieldFilterCondition("cf_text", values[0]))
                // Every further word is ANDed on, so "red shoes" needs cf_text conditions for both
                // red and shoes.
                for (index in 1 until values.size) {
                    condition.addOperand(ExpressionSet.Operator.AND, FieldFilterCondition("cf_text", values[index]))
                }
                condition.toString()
            } else {
                ""
            }

            // These are facet definitions sent as the facet parameter, not the caller's filters.
            val defaultfilters =
                ArrayList<String>().apply {
                    if (withCommercialDefaults) {
                        addAll(defaultFilters)
                    }
                    if (withOptionsModelMode) {
                        // Requests brand counts with up to 1000 values, keeping only brands that
                        // have at least one hit.
                        add("field:brand_id type:value.count limit:1000 mincount:1")
                    }
                }
            return GspSearchV2QueryParams(
                queryversion = "2.15",
                hits = rows,
                offset = start,
                timeframe = "active:NOW",
                authkey = applicationKey,
                query = userQuery,
                sortby = sort,
                filter = filter.map { it.key() },
                "tw_mall_006",
                facet = defaultfilters.toList(),
                relatedkeywords = "version:1".takeIf { searchSettings.includeSubcategories },
                rawquery = searchSettings.keyword?.takeIf { it.isNotEmpty() }.orEmpty().takeIf { searchSettings.includeSubcategories },
            )
        }
    }

    /**
     * Carries the error header's message out of search inside ApiError.
     */
    class GspSearchApiException(message: String) : Exception(message)
}

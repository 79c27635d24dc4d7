package jp.co.valvilio.api.globalmall.io.search

import com.android.volley.Request
import com.android.volley.Response
import com.google.gson.Gson
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.globalmall.model.search.autocomplete.AutoCompleteResponse

/**
 * A [BaseRequest] for retrieving auto complete information.
 *
 * @param settings The configuration settings for the request.
 * @param listener The result listener.
 * @param errorListener The error listener.
 */
class AutoCompleteRequest constructor(
    val settings: BaseRequest.Settings?,
    listener: Response.Listener<AutoCompleteResponse>,
    errorListener: Response.ErrorListener) : BaseRequest<AutoCompleteResponse>(settings, listener, errorListener) {

    override fun parseResponse(response: String?): AutoCompleteResponse {
        val gson = Gson()
        return gson.fromJson(response, AutoCompleteResponse::class.java)
    }


    /**
     * A builder for creating an [AutoCompleteRequest].
     *
     * @param query The search query from the user.
     * @param url The fully formed URL to use.
     */
    class Builder(val query: String, val url: String) {

        /**
         * Constructs and returns the [AutoCompleteRequest] with the provided parameters.
         *
         * @param listener The result listener.
         * @param errorListener The error listener.
         */
        fun build(listener: Response.Listener<AutoCompleteResponse>, errorListener: Response.ErrorListener): AutoCompleteRequest {
            // A blank query such as " " passes this check. An empty one throws here, from build(),
            // and never reaches errorListener.
            if (query.isEmpty()) {
                throw IllegalArgumentException("Query must not be empty")
            }

            val formattedUrl = try {
                // URLEncoder uses form encoding, so "red shoes" becomes "red+shoes" and "&"
                // becomes "%26".
                val escapedQuery: String = URLEncoder.encode(query, "UTF-8")
                // Every "{keywords}" in the URL is replaced. If the URL has no placeholder, it is
                // used unchanged and the query is dropped.
                url.replace("{keywords}", escapedQuery)
            } catch (e: UnsupportedEncodingException) {
                // this should never happen because Android guarantees UTF-8 support.
                url.replace("{keywords}", query)
            }

            // GET with no body, so the query travels only in the URL.
            val settings = BaseRequest.Settings(Request.Method.GET, formattedUrl)

            return AutoCompleteRequest(settings, listener, errorListener)
        }
    }

    companion object
}

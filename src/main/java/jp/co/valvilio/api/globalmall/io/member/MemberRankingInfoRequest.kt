package jp.co.valvilio.api.globalmall.io.member

import android.net.Uri
import com.android.volley.Request
import com.android.volley.Response
import com.google.gson.Gson
import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.common.io.RequestBuilder
import jp.co.valvilio.api.globalmall.model.member.MemberRankingInfoResult

/**
 * A [BaseRequest] for retrieving the ranking details for the current member.
 *
 * @param settings The configuration settings for the request.
 * @param listener The result listener.
 * @param errorListener The error listener.
 */
internal class MemberRankingInfoRequest constructor(
    settings: BaseRequest.Settings,
    listener: Response.Listener<MemberRankingInfoResult>,
    errorListener: Response.ErrorListener) : BaseRequest<MemberRankingInfoResult>(settings, listener, errorListener) {

    override fun parseResponse(response: String): MemberRankingInfoResult {
        return Gson().fromJson(response, MemberRankingInfoResult::class.java)
    }


    /**
     * A [RequestBuilder] for creating a [MemberRankingInfoRequest].
     *
     * @param baseDomain The base domain to use.
     * @param authorization The value of the Authorization header.
     * @param clientId The value of the X-Client-Id header.
     */
    class Builder(val baseDomain: String, val authorization: String, private val clientId: String) : RequestBuilder() {

        /**
         * Must stay in step with the URL built in build(), which uses the same baseDomain.
         */
        override fun getDomain(): Uri = Uri.parse(baseDomain)

        /**
         * Constructs and returns the [MemberRankingInfoRequest] with the provided parameters.
         *
         * @param listener The result listener.
         * @param errorListener The error listener.
         */
        fun build(listener: Response.Listener<MemberRankingInfoResult>, errorListener: Response.ErrorListener): MemberRankingInfoRequest {
            // baseDomain is joined to the path as-is, so a trailing slash on it gives a double
            // slash in the URL.
            val settings = BaseRequest.Settings(Request.Method.POST, baseDomain + "/twichibaapp/v1/member-rank")
            settings.setHeader("Authorization", authorization)
            settings.setHeader("Content-Type", "application/json")
            // All three headers are set on every request; an empty authorization or clientId is
            // sent as an empty header value.
            settings.setHeader("X-Client-Id", clientId)
            return MemberRankingInfoRequest(settings, listener, errorListener)
        }
    }

    companion object
}

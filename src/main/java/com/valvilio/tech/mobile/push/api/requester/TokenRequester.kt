/*
 * Sends form-encoded POST requests for tokens through the supplied OkHttpClient, with the exchange
 * token as the Authorization header. A Builder collects the client, domain, token and member type,
 * and build rejects a missing client or token. getAccessToken creates a GetAccessTokenRequest,
 * whose path depends on memberType. It sends that request synchronously and reads access_token
 * from the JSON reply.
 */
package com.valvilio.tech.mobile.push.api.requester

import com.valvilio.tech.mobile.push.api.RequestUtils
import com.valvilio.tech.mobile.push.model.MemberType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

/**
 * Class for sending requests
 */
class TokenRequester internal constructor(builder: Builder) {
    private val okHttpClient: OkHttpClient? = builder.okHttpClient
    val domain: String = builder.domain
    private val exchangeToken: String? = builder.exchangeToken
    val memberType: MemberType? = builder.memberType

    /**
     * Function for sending request
     *
     * @param request (JSON object request - single request/body of [GetAccessTokenRequest])
     * @return An instance of [Response]
     */
    fun sendRequest(request: TokenBaseRequest): Response? {
        // build only rejects a null token, so an empty one is caught here, before any network
        // call.
        if (exchangeToken.isNullOrEmpty()) {
            throw IllegalArgumentException("Specify valid exchange token, it should not be null or empty")
        }

        // execute blocks the calling thread until the response arrives, and the caller then owns
        // the returned Response.
        return okHttpClient?.newCall(
            Request.Builder().url(request.url)
                .method("POST", request.formBody)
                .header("Authorization", exchangeToken)
                .build()
        )?.execute()
    }

    /**
     * Function for getting access token
     *
     * @return access token
     */
    fun getAccessToken(): String {
        val accessTokenRequest = GetAccessTokenRequest(this)
        val response = sendRequest(accessTokenRequest)

        // A missing response or body becomes an empty JSON object, so checkError and getString
        // decide the outcome; getString throws JSONException when access_token is absent.
        val body = response?.body?.string() ?: "{}"
        val jsonObject = JSONObject(body)

        RequestUtils.checkError(jsonObject)

        return jsonObject.getString("access_token")
    }

    /**
     * Builder class for creating [TokenRequester].
     */
    class Builder {

        var okHttpClient: OkHttpClient? = null
        /**
         * This default base domain is used when withDomain is not called; it must parse as an http
         * or https URL when a request is built.
         */
        var domain = "https://gateway-api.example"
        var exchangeToken: String? = null
        var memberType = MemberType.NON_MEMBER

        fun withOkHttpClient(okHttpClient: OkHttpClient?): Builder {
            this.okHttpClient = okHttpClient
            return this
        }

        fun withDomain(domain: String): Builder {
            this.domain = domain
            return this
        }

        fun withExchangeToken(exchangeToken: String?): Builder {
            this.exchangeToken = exchangeToken
            return this
        }

        fun withMemberType(memberType: MemberType): Builder {
            this.memberType = memberType
            return this
        }

        /**
         * Builds an instance of [TokenRequester].
         *
         * @see TokenRequester
         */
        fun build(): TokenRequester {
            requireNotNull(okHttpClient) { "OkHttpClient not set" }
            requireNotNull(exchangeToken) { "Exchange Token not set" }

            return TokenRequester(this)
        }
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

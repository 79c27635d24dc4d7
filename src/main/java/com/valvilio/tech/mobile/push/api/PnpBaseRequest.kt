/*
 * Holds the method, URL and form fields of one request; subclasses add a path and parameters in
 * their init blocks, and the client reads url, method and formBody to send it. For POST the
 * constructor puts the credentials in the form body, and for any other method in the query.
 */
package com.valvilio.tech.mobile.push.api

import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

internal open class PnpBaseRequest {
    val method: String
    private val urlBuilder: HttpUrl.Builder
    private val formBuilder: FormBody.Builder

    constructor(api: PnpClient) : this("POST", api)
    constructor(method: String, api: PnpClient) {
        this.method = method
        this.urlBuilder = api.domain.toHttpUrl().newBuilder()
        this.formBuilder = FormBody.Builder()
        // Only the exact string POST takes this branch; GetPushedHistoryRequest passes GET, so its
        // credentials go into the URL.
        if (METHOD_POST == method) {
            setBodyParam("pnpClientId", api.clientId)
            setBodyParam("pnpClientSecret", api.clientSecret)
            setBodyParam("deviceId", api.deviceId)
            if (api.clientType == "rae") {
                setBodyParam("access_token", api.accessToken)
            } else {
                setBodyParam("responseFormat", "json")
            }
        } else {
            setQueryParam("pnpClientId", api.clientId)
            setQueryParam("pnpClientSecret", api.clientSecret)
            setQueryParam("deviceId", api.deviceId)
            if (api.clientType == "rae") {
                setQueryParam("access_token", api.accessToken)
            } else {
                setQueryParam("responseFormat", "json")
            }
        }
    }

    val url: String
        get() = urlBuilder.toString()
    val originUrl: String
        get() = urlBuilder.toString()
    /**
     * OkHttp's Request.Builder.method rejects a body for GET, so non-POST requests return null
     * here.
     */
    val formBody: FormBody?
        get() = if (METHOD_POST == method) formBuilder.build() else null

    /**
     * Both setters convert the value with toString, so a null is sent as the text null.
     */
    fun setQueryParam(name: String, value: Any?) {
        urlBuilder.addQueryParameter(name, value.toString())
    }

    fun setBodyParam(name: String, value: Any?) {
        formBuilder.add(name, value.toString())
    }

    fun setUrlPath(urlPath: String) {
        urlBuilder.addPathSegments(urlPath)
    }

    companion object {
        const val METHOD_GET = "GET"
        const val METHOD_POST = "POST"
    }
}

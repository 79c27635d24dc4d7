/*
 * Collects the URL and form body of a token request: subclass init blocks add path segments and
 * form fields, and TokenRequester.sendRequest reads url and formBody when it sends.
 */
package com.valvilio.tech.mobile.push.api.requester

import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Base Class for Get token depending on the given parameters
 * - [GetAccessTokenRequest]
 */
open class TokenBaseRequest(api: TokenRequester) {

    val urlBuilder: HttpUrl.Builder =
        api.domain.toHttpUrl().newBuilder()
    internal val formBodyBuilder = FormBody.Builder()

    val formBody: FormBody
        get() = formBodyBuilder.build()

    val url: String
        get() = urlBuilder.toString()

    fun setUrlPath(urlPath: String) {
        // Slashes split the path into several segments, each appended after the domain.
        urlBuilder.addPathSegments(urlPath)
    }

    fun setBodyParam(name: String, value: Any) {
        formBodyBuilder.add(
            name,
            value.toString()
        )
    }
}

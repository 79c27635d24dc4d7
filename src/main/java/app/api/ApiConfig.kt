/*
 * Copies the proxy, URL, API key and optional retry policy from a Builder into read-only fields at
 * construction.
 */
package app.api

import uf.y_2
import app.push.model.f_2

class ApiConfig constructor(builder: Builder) {

    val proxy: y_2
    val url: String
    val apiKey: String
    val retryPolicy: f_2?

    init {
        // Reading a lateinit builder field that was never set throws
        // UninitializedPropertyAccessException, so url, apiKey and proxy must be assigned first;
        // retryPolicy may stay null.
        this.proxy = builder.proxy
        this.url = builder.url
        this.apiKey = builder.apiKey
        this.retryPolicy = builder.retryPolicy
    }
    /**
     * Builder for [ApiConfig].
     */
    class Builder {

        lateinit var url: String

        /**
         * Sets the property [retryPolicy].
         */
        var retryPolicy: f_2? = null

        lateinit var apiKey: String

        lateinit var proxy: y_2
    }
}

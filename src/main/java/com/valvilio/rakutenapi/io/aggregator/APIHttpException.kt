package com.valvilio.rakutenapi.io.aggregator

/**
 * Custom exception thrown when a resultant error is returned from the API, pertaining to an endpoint.
 *
 * @property statusCode The status code returned along with the response from the API.
 * @constructor Creates an exception with a custom message and status code.
 */
data class APIHttpException(
    val statusCode: Int,
    val httpErrorMessage: String
) : Exception()

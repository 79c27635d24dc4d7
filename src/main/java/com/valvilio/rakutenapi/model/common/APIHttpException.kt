package com.valvilio.rakutenapi.model.common

/**
 * 共通 Http Exception
 */
class APIHttpException(val statusCode: Int, httpErrorMessage: String) :
    Exception("HTTP $statusCode: $httpErrorMessage")

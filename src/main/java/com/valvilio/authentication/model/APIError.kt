package com.valvilio.authentication.model

/** A call that failed with [exception]. */
data class APIError(val exception: Exception) : APIResult<Nothing>()

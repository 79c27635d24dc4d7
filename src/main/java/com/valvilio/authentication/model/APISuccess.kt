package com.valvilio.authentication.model

/** A call that returned [data]. */
data class APISuccess<out T : Any>(val data: T) : APIResult<T>()

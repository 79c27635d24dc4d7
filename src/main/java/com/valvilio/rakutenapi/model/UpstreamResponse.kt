package com.valvilio.rakutenapi.model

/** Marks a model that represents a response body from a network response */
interface UpstreamResponse

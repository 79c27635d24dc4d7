package com.valvilio.rakutenapi.io.adapter

import com.valvilio.rakutenapi.Endpoint
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class EndpointAdapter {

    /**
     * Maps the raw string through Endpoint.fromValue; what an unmatched string yields is left to fromValue.
     */
    @FromJson fun fromJson(value: String): Endpoint {
        return Endpoint.fromValue(value)
    }

    /**
     * Always throws, so serialising any object that holds an Endpoint fails here.
     */
    @ToJson fun toJson(endpoint: Endpoint): String {
        //This writer should never be used in any way
        throw UnsupportedOperationException("Could not convert EndPoint to json")
    }
}

/*
 * Builds a Retrofit-backed R2P2Api that uses the domain from APIEnvConfig.
 */
package com.valvilio.rakutenapi.io.r2p2

import com.valvilio.rakutenapi.APIEnvConfig

object R2P2ApiFactory {
    fun create(): R2P2Api = R2P2ApiRetrofitImpl(APIEnvConfig.r2p2Domain)
}

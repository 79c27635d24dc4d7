/*
 * Each call builds a new Retrofit-backed R2p2Api aimed at APIEnvConfig.r2p2Domain.
 */
package com.valvilio.rakutenapi.io.r2p2

import com.valvilio.rakutenapi.APIEnvConfig

object R2p2ApiFactory {
    fun createApi(): R2p2Api {
        return R2p2ApiRetrofitImpl(APIEnvConfig.r2p2Domain)
    }
}

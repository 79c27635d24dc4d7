package com.valvilio.rakutenapi.io.r2p2

import com.valvilio.rakutenapi.model.r2p2.R2p2Result
import kotlinx.coroutines.CoroutineScope

interface R2P2Api {
    suspend fun getItemAndroid(scope: CoroutineScope, shopperId: String): Result<R2p2Result>
}

package com.valvilio.shopping.common.async

import com.valvilio.shopping.common.network.GMServerError

/**
 * A failed request, with the server error it was mapped to.
 */
data class Error(val error: GMServerError) : Result<Nothing>()

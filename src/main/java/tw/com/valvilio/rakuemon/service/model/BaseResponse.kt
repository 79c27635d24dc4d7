package tw.com.valvilio.rakuemon.service.model

import B8.b_2

/**
 * A response with data null and success false is what the defaults give.
 */
data class BaseResponse<T>(
    @b_2("data")
    val data: T? = null,
    @b_2("error")
    val error: ErrorBean = ErrorBean(),
    @b_2("responseTime")
    val responseTime: String = "",
    @b_2("success")
    val success: Boolean = false
)

/*
 * Generic Gson-mapped envelope pairing a nullable payload of type T with an ErrorBean, a response
 * time string and a success flag that defaults to false.
 */
package tw.com.valvilio.rakuemon.service.model

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(
    @SerializedName("data")
    val data: T? = null,
    @SerializedName("error")
    val error: ErrorBean = ErrorBean(),
    @SerializedName("responseTime")
    val responseTime: String = "",
    @SerializedName("success")
    val success: Boolean = false
)

/*
 * Adapts a ResponseCallback into a Retrofit Callback that the service classes pass to enqueue.
 * Each outcome is logged first, then exactly one of onSuccess or onError runs. HTTP responses
 * arrive in onResponse, while failures with no usable response arrive in onFailure.
 */
package tw.com.valvilio.rakuemon.service

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tw.com.valvilio.rakuemon.service.model.ErrorMsg
import tw.com.valvilio.rakuemon.utility.LogUtils

object RetrofitResponseUtils {
    fun <T> transform(responseCallback: ResponseCallback<T>): Callback<T> {
        return object : Callback<T> {
            /**
             * A non-null body() counts as success. Anything else, whatever the code from code(), is
             * wrapped whole in ErrorMsg.
             */
            override fun onResponse(call: Call<T>, response: Response<T>) {
                LogUtils.debug("Retrofit", "Response:$response")
                LogUtils.debug("Retrofit", "Response code:" + response.code())
                if (response.body() != null) {
                    responseCallback.onSuccess(response.body()!!)
                } else {
                    responseCallback.onError(ErrorMsg(response))
                }
            }

            /**
             * Here there is no Response, so the Throwable itself goes into ErrorMsg, which gives
             * callers a different error shape than in onResponse.
             */
            override fun onFailure(call: Call<T>, t: Throwable) {
                LogUtils.error("Retrofit", "Fail:" + t.message)
                responseCallback.onError(ErrorMsg(t))
            }
        }
    }
}

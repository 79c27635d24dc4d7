package api

import android.os.Handler
import android.os.Looper
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tw.com.valvilio.rakuemon.service.CustomConfig
import tw.com.valvilio.rakuemon.service.PickupService
import tw.com.valvilio.rakuemon.utility.SettingUtils

/**
 * The pickup exchange requests: each endpoint names its form fields, the caller sets their values
 * in the same order, and the answer goes back to an ApiRequestHandler.ApiCallback on the main
 * thread (the callbacks update their screens).
 */
object ApiRequests {
    enum class Endpoints(val path: String, vararg val names: String) {
        _PostGenExchangeCode("api/shopper/exchange/genExchangeCode", "exchangeItemList", "rakutenMemberId", "giftIdList"),
        _PostBindBranchToExchangeCode("api/shopper/exchange/bindBranchToExchangeCode", "exchangeCode", "branchCode"),
        _PostExchangeConfirm("api/shopper/exchange/confirm", "exchangeCode", "rakutenMemberId");

        val request: Request
            get() = Request(this)
    }

    class Request(val endpoint: Endpoints) {
        private var params: Array<out Any?> = emptyArray()

        fun setParams(params: Array<out Any?>) {
            this.params = params
        }

        // Empty values are left out, as the older request layer (HttpConnectionObject) did.
        fun fields(): Map<String, String> = endpoint.names.indices
            .filter { it < params.size && !params[it]?.toString().isNullOrEmpty() }
            .associate { endpoint.names[it] to params[it].toString() }
    }

    fun send(request: Request, callback: ApiRequestHandler.ApiCallback) {
        val path = arrayListOf(request.endpoint.path)
        val main = Handler(Looper.getMainLooper())
        PickupService.create(SettingUtils.RAKUEMON_DOMAIN())
            .postForm(request.endpoint.path, CustomConfig.getInstance().authToken, request.fields())
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    val body = response.body()?.string()
                    main.post { if (body != null) callback.onApiSuccess(path, listOf(body)) else callback.onApiFailure(path, listOf(null)) }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    main.post { callback.onApiFailure(path, listOf(null)) }
                }
            })
    }
}

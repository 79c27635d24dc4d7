package tw.com.valvilio.rakuemon.service

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url
import tw.com.valvilio.rakuemon.model.ExchangeHistoryResult
import tw.com.valvilio.rakuemon.service.model.ActionHistoryListRequests
import tw.com.valvilio.rakuemon.service.model.BaseResponse
import tw.com.valvilio.rakuemon.service.model.GiftData
import tw.com.valvilio.rakuemon.service.model.GiftRequests
import tw.com.valvilio.rakuemon.service.model.ItemAndPresentData
import tw.com.valvilio.rakuemon.service.model.ItemAndPresentRequests
import tw.com.valvilio.rakuemon.service.model.MembershipData
import tw.com.valvilio.rakuemon.service.model.MembershipRequest
import tw.com.valvilio.rakuemon.service.model.MonkeysCardResponse
import tw.com.valvilio.rakuemon.service.model.ShopListData
import tw.com.valvilio.rakuemon.service.model.ShopRequests

/**
 * The pickup server's API. Requests carry the time-based token from CustomConfig in the
 * authToken header; bodies and answers are Gson JSON.
 */
interface PickupService {
    @POST("api/shop/list")
    fun getShopList(@Header("authToken") authToken: String, @Body shopRequests: ShopRequests): Call<BaseResponse<ShopListData>>

    @POST("api/shop/itemAndPresent")
    fun getItemAndPresent(@Header("authToken") authToken: String, @Body itemAndPresentRequests: ItemAndPresentRequests): Call<BaseResponse<ItemAndPresentData>>

    @POST("api/shop/gift")
    fun getGift(@Header("authToken") authToken: String, @Body giftRequests: GiftRequests): Call<BaseResponse<GiftData>>

    @POST("api/account/actionHistoryList")
    fun getActionHistoryList(@Header("authToken") authToken: String, @Body actionHistoryListRequests: ActionHistoryListRequests): Call<ExchangeHistoryResult>

    @POST("api/account/membership")
    fun getMembership(@Header("authToken") authToken: String, @Body membershipRequest: MembershipRequest): Call<BaseResponse<MembershipData>>

    @POST("api/monkeys/card")
    fun getMonkeysCard(): Call<MonkeysCardResponse>

    /** The exchange endpoints of api.ApiRequests: named form fields, the answer as raw JSON. */
    @FormUrlEncoded
    @POST
    fun postForm(@Url path: String, @Header("authToken") authToken: String, @FieldMap params: Map<String, String>): Call<ResponseBody>

    companion object {
        fun create(domain: String): PickupService {
            return Retrofit.Builder()
                .baseUrl(domain)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(PickupService::class.java)
        }
    }
}

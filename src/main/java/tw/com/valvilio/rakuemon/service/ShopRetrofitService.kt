/*
 * Wraps the shop endpoints of PickupService, following the same pattern as the account service.
 * Each call puts a freshly computed time-based token from CustomConfig in front of its request
 * object, enqueues the request asynchronously, and routes the outcome through
 * RetrofitResponseUtils.transform to the caller's callback. The callbacks expect BaseResponse
 * wrappers of the matching data type.
 */
package tw.com.valvilio.rakuemon.service

import tw.com.valvilio.rakuemon.service.model.BaseResponse
import tw.com.valvilio.rakuemon.service.model.GiftData
import tw.com.valvilio.rakuemon.service.model.GiftRequests
import tw.com.valvilio.rakuemon.service.model.ItemAndPresentData
import tw.com.valvilio.rakuemon.service.model.ItemAndPresentRequests
import tw.com.valvilio.rakuemon.service.model.ShopListData
import tw.com.valvilio.rakuemon.service.model.ShopRequests

class ShopRetrofitService(private val pickupApiService: PickupService) {
    fun getShopList(shopRequests: ShopRequests, responseCallback: ResponseCallback<BaseResponse<ShopListData>>) {
        // The token is read at call time, so a retried call gets a new one.
        pickupApiService.getShopList(CustomConfig.getInstance().authToken,shopRequests).enqueue(RetrofitResponseUtils.transform(responseCallback))
    }

    /**
     * Callers get BaseResponse wrappers, so success here only means body() was non-null.
     */
    fun getItemAndPresent(itemAndPresentRequests: ItemAndPresentRequests, responseCallback: ResponseCallback<BaseResponse<ItemAndPresentData>>) {
        pickupApiService.getItemAndPresent(CustomConfig.getInstance().authToken,itemAndPresentRequests).enqueue(RetrofitResponseUtils.transform(responseCallback))
    }

    /**
     * An error with a Response or a Throwable reaches the callback as an ErrorMsg typed to
     * BaseResponse<GiftData>.
     */
    fun getGift(giftRequests: GiftRequests, responseCallback: ResponseCallback<BaseResponse<GiftData>>) {
        pickupApiService.getGift(CustomConfig.getInstance().authToken,giftRequests).enqueue(RetrofitResponseUtils.transform(responseCallback))
    }

}

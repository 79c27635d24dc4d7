/*
 * Loads a pocket list of gifts, items and presents from the shop service and publishes the
 * results, failures and running totals through LiveData. loadGifts runs first: unless it retries,
 * each gift response goes on to call loadItemAndPresents. Gifts are therefore inserted at the
 * front of pickupDataList and items are appended behind them. The response time from each gift
 * response is sent with the following item request. The quantity and price totals are worked out
 * separately, from pickupItems rather than pickupDataList.
 */
package tw.com.valvilio.rakuemon.pocket

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import tw.com.valvilio.rakuemon.TimeUtils
import tw.com.valvilio.rakuemon.service.PickupServiceFactory
import tw.com.valvilio.rakuemon.service.ResponseCallback
import tw.com.valvilio.rakuemon.service.ShopRetrofitService
import tw.com.valvilio.rakuemon.service.model.BaseResponse
import tw.com.valvilio.rakuemon.service.model.ErrorMsg
import tw.com.valvilio.rakuemon.service.model.GiftData
import tw.com.valvilio.rakuemon.service.model.GiftListBean
import tw.com.valvilio.rakuemon.service.model.GiftRequests
import tw.com.valvilio.rakuemon.service.model.ItemAndPresentData
import tw.com.valvilio.rakuemon.service.model.ItemAndPresentListBean
import tw.com.valvilio.rakuemon.service.model.ItemAndPresentRequests
import tw.com.valvilio.rakuemon.service.model.PickupItems
import tw.com.valvilio.rakuemon.utility.AssetUtils

/**
 * The default builds the service from the factory, and passing a service in replaces it.
 */
class PocketItemViewModel(private val shopRetrofitService: ShopRetrofitService = PickupServiceFactory.createShopService())
    : ViewModel() {

    /**
     * Running totals kept beside their LiveData copies so each update can change them and post the
     * new value.
     */
    private var countQuantity = 0
    private var totalDifferencePrice = 0.0
    var responseTotalCount = 0
    private val className = PocketItemViewModel::class.simpleName
    val itemAndPresentFailResponses = MutableLiveData<String>()
    val giftFailResponses = MutableLiveData<String>()
    var pickupDataList = mutableListOf<PickupItems>()
    var pickupData = MutableLiveData<List<PickupItems>>()
    /**
     * Starts empty and is filled by each gift response; a null value is sent to the item request
     * as an empty string.
     */
    private var lastResponseTime: String? = ""
    var showAvailableListPage = MutableLiveData<Boolean>()
    var countQuantityLiveData = MutableLiveData<Int>()
    var totalDifferencePriceLiveData = MutableLiveData<Double>()

    /**
     * Posting starting values lets observers show zero totals and the available-list page before
     * any load.
     */
    init {
        showAvailableListPage.postValue(true)
        countQuantityLiveData.postValue(0)
        totalDifferencePriceLiveData.postValue(0.0)
    }


    /**
     * The quantity moves by one per call, so a count of 2 with quantityIsIn false becomes 1. The
     * price difference is reset to zero and summed again over every entry on each call.
     */
    fun updateCountAndDifferencePrice(index: Int, quantityIsIn: Boolean) {
        totalDifferencePrice = 0.0
        if (quantityIsIn) countQuantity++ else countQuantity--
        pickupItems.forEach {
            // Only ItemAndPresentListBean entries have promotional prices, so other entries add
            // nothing to the total.
            if (it !is ItemAndPresentListBean) return@forEach
            // Entries with no positive quantity or no promotional end date are skipped.
            if (it.exSatisticalQuantity > 0 && !it.promotionalEndDate.isNullOrEmpty()) {
                totalDifferencePrice += AssetUtils.getTotalDifferencePrice(it.originUnitPrice,
                        it.unitPrice, it.promotionalEndDate, it.exSatisticalQuantity)
            }
        }

        totalDifferencePriceLiveData.postValue(totalDifferencePrice)
        countQuantityLiveData.postValue(countQuantity)

    }

    /**
     * Posting empty strings replaces any earlier failure message, so observers see a blank value
     * rather than an old error. It leaves pickupItems and lastResponseTime untouched.
     */
    fun reset() {
        countQuantityLiveData.postValue(0)
        totalDifferencePriceLiveData.postValue(0.0)

        countQuantity = 0
        totalDifferencePrice = 0.0
        responseTotalCount = 0
        pickupDataList.clear()
        itemAndPresentFailResponses.postValue("")
        giftFailResponses.postValue("")
    }

    /**
     * Requests pages of 20. When isClearTemporaryData is true the accumulated list is emptied
     * first; loadGifts passes false so its gifts stay in place.
     */
    fun loadItemAndPresents(pageIndex: Int, rakutenMemberId: String?, shopId: Int, syncRmsg: Boolean, isClearTemporaryData: Boolean) {

        if (rakutenMemberId != null) {
            if (isClearTemporaryData)
                pickupDataList.clear()
            val requests = ItemAndPresentRequests(lastResponseTime ?: "", pageIndex, "20", rakutenMemberId, shopId, syncRmsg)

            shopRetrofitService.getItemAndPresent(requests, object : ResponseCallback<BaseResponse<ItemAndPresentData>> {
                override fun onSuccess(result: BaseResponse<ItemAndPresentData>) {

                    if (!result.success) {
                        itemAndPresentFailResponses.postValue(result.error.message)
                        return
                    }
                    if (result.data == null) {

                        itemAndPresentFailResponses.postValue("no data")
                        return
                    }

                    responseTotalCount = result.data.totalCount
                    // Appends after any gifts already inserted, then posts the same list object to
                    // pickupData.
                    pickupDataList.addAll(result.data.itemAndPresentList as MutableList<ItemAndPresentListBean>)

                    pickupData.postValue(pickupDataList)
                }

                override fun onError(errorMsg: ErrorMsg<BaseResponse<ItemAndPresentData>>) {
                    itemAndPresentFailResponses.postValue(errorMsg.error_description)
                }

            })
        } else {
            itemAndPresentFailResponses.postValue("no memberId")
        }
    }

    /**
     * Set to false after the first token retry and never set back in this class, so only one retry
     * happens per ViewModel.
     */
    private var canRetry = true
    fun loadGifts(exchangeable: String, pageIndex: Int, customerRakutenId: String?, shopId: Int, syncRmsg: Boolean) {
        if (customerRakutenId != null) {
            // Asks for up to 999 gifts in one page.
            val requests = GiftRequests(exchangeable, pageIndex, "999", customerRakutenId, shopId)
            shopRetrofitService.getGift(requests, object : ResponseCallback<BaseResponse<GiftData>> {
                override fun onSuccess(result: BaseResponse<GiftData>) {

                    // Server time is synced and stored on every delivered response, even one with
                    // success false.
                    val responseTimeTmp = result.responseTime
                    TimeUtils.syncServerTime(responseTimeTmp, AssetUtils.getDataTimeNow().time)
                    lastResponseTime = responseTimeTmp
                    if (result.success) {
                        if (result.data == null) {
                            giftFailResponses.postValue("no data")
                        } else
                            pickupDataList.addAll(0, result.data.giftList as MutableList<GiftListBean>)
                    } else {
                        // retry once when the token has expired
                        if (canRetry) {
                            if (result.error.isTokenExpired()) {
                                canRetry = false
                                loadGifts(exchangeable, pageIndex, customerRakutenId, shopId, syncRmsg)
                                return
                            }
                        }
                    }

                    // Runs after every gift response that is not retried, whether or not it succeeded,
                    // so items and presents load behind the gifts. With a token retry, only the
                    // retried gift call loads them.
                    loadItemAndPresents(pageIndex, customerRakutenId, shopId, syncRmsg, false)
                }

                // A network error posts its description and stops there, so items and presents are
                // not loaded.
                override fun onError(errorMsg: ErrorMsg<BaseResponse<GiftData>>) {
                    giftFailResponses.postValue(errorMsg.error_description)
                }
            })
        } else {
            // A missing member id is reported with the same "no data" message as an empty
            // response.
            giftFailResponses.postValue("no data")
        }
    }


    var pickupItems = mutableListOf<PickupItems>()
}

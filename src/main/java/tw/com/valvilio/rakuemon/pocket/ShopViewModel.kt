/*
 * Loads one page of shops through the shop service and publishes the result as LiveData. A success
 * goes to shopResponses, and so does a "member id not found" error. Any other failure sends its
 * message to shopFailResponses. A token-expired error triggers one repeat of the same request.
 * viewState is separate: it only changes when a caller passes a state to setUIState.
 */
package tw.com.valvilio.rakuemon.pocket

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import tw.com.valvilio.rakuemon.TimeUtils
import tw.com.valvilio.rakuemon.service.PickupServiceFactory
import tw.com.valvilio.rakuemon.service.ResponseCallback
import tw.com.valvilio.rakuemon.service.ShopRetrofitService
import tw.com.valvilio.rakuemon.service.model.BaseResponse
import tw.com.valvilio.rakuemon.service.model.ErrorMsg
import tw.com.valvilio.rakuemon.service.model.ShopListData
import tw.com.valvilio.rakuemon.service.model.ShopRequests
import tw.com.valvilio.rakuemon.utility.AssetUtils
import tw.com.valvilio.rakuemon.utility.UiResponseState

/**
 * The service defaults to one built by PickupServiceFactory, and a different implementation can be
 * passed in instead.
 */
class ShopViewModel(private val shopRetrofitService: ShopRetrofitService = PickupServiceFactory.createShopService()) : ViewModel() {
    val shopResponses: MutableLiveData<BaseResponse<ShopListData>>
    val shopFailResponses: MutableLiveData<String>
    private val mutableViewState = MutableLiveData<UiResponseState>(UiResponseState.Initial)
    val viewState: LiveData<UiResponseState>
    /**
     * This flag is cleared after the first retry and nothing here sets it back. So a token-expired
     * error is retried at most once in the life of this view model, not once per loadShops call.
     */
    private var tokenRetryAvailable = true

    init {
        shopResponses = MutableLiveData()
        shopFailResponses = MutableLiveData()
        // Observers get a read-only view of mutableViewState, which starts as
        // UiResponseState.Initial.
        viewState = mutableViewState
    }

    fun loadShops(orderCreateTimeBefore: String, rakutenMemberId: String, page: Int, isAll: Boolean) {
        // The page size is fixed at 20.
        val requests =
            ShopRequests(orderCreateTimeBefore, page, 20, rakutenMemberId, isAll)
        shopRetrofitService.getShopList(requests, object :
            ResponseCallback<BaseResponse<ShopListData>> {
            override fun onError(errorMsg: ErrorMsg<BaseResponse<ShopListData>>) {
                // postValue can be called from any thread. If two values are posted before the
                // main thread dispatches, observers see only the last one.
                shopFailResponses.postValue(errorMsg.error_description)
            }

            override fun onSuccess(result: BaseResponse<ShopListData>) {
                // The clock is synced from responseTime before success is checked, so failed
                // responses also update the server time.
                TimeUtils.syncServerTime(
                    result.responseTime,
                    AssetUtils.getDataTimeNow().getTime()
                )
                // A missing member id is passed on like a success, so observers must read
                // result.error themselves.
                if (result.success || result.error.isNotFoundRakutenMemberIdError()) {
                    shopResponses.postValue(result)
                } else if (tokenRetryAvailable && result.error.isTokenExpired()) {
                    // retry only once after the token has expired
                    tokenRetryAvailable = false
                    // The same arguments are sent again. With the flag now false, a second
                    // token-expired error falls through to the else branch.
                    loadShops(
                        orderCreateTimeBefore,
                        rakutenMemberId,
                        page,
                        isAll
                    )
                } else {
                    shopFailResponses.postValue(result.error.message)
                }
            }

        })
    }

    /**
     * postValue makes the state change asynchronous.
     */
    fun setUIState(uiResponseState: UiResponseState) {
        mutableViewState.postValue(uiResponseState)
    }

}

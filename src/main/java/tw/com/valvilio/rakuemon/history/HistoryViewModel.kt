/*
 * Fetches one page of a member's action history and publishes the outcome through two LiveData
 * streams, one for results and one for failure text. Each response the service reports as a
 * success first resyncs the TimeUtils device-to-server offset from its responseTime. The result is
 * then routed: a success or an unknown-member error goes to actionHistoryListResponses, and an
 * expired token repeats the same request. Anything else posts a failure message.
 */
package tw.com.valvilio.rakuemon.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import tw.com.valvilio.rakuemon.TimeUtils
import tw.com.valvilio.rakuemon.model.ExchangeHistoryResult
import tw.com.valvilio.rakuemon.service.AccountRetrofitService
import tw.com.valvilio.rakuemon.service.PickupServiceFactory
import tw.com.valvilio.rakuemon.service.ResponseCallback
import tw.com.valvilio.rakuemon.service.model.ActionHistoryListRequests
import tw.com.valvilio.rakuemon.service.model.ErrorMsg
import tw.com.valvilio.rakuemon.utility.AssetUtils

class HistoryViewModel(
    private val accountRetrofitService: AccountRetrofitService = PickupServiceFactory.createAccountService()
) : ViewModel() {

    /**
     * Cleared on the first token-expired retry and never set back, so each instance retries once
     * at most; later expired-token errors go to the failure stream.
     */
    private var tokenRetryAllowed = true

    val actionHistoryListResponses: MutableLiveData<ExchangeHistoryResult> = MutableLiveData()
    val actionHistoryListFailResponses: MutableLiveData<String> = MutableLiveData()


    fun fetchActionHistoryList(pageSize: Int, rakutenMemberId: String, pageIndex: Int, actionTimeBefore: String) {
        val requests = ActionHistoryListRequests(actionTimeBefore = actionTimeBefore, pageIndex = pageIndex, pageSize = pageSize, rakutenMemberId = rakutenMemberId)
        accountRetrofitService.getActionHistoryList(requests, object : ResponseCallback<ExchangeHistoryResult> {
            override fun onSuccess(result: ExchangeHistoryResult) {
                // sync data server time for GMT +0
                TimeUtils.syncServerTime(result.responseTime!!, AssetUtils.getDataTimeNow().time)

                // A not-found member id is posted as a normal result, so observers must check the
                // result's error themselves.
                if (result.isSuccess || result.error.isNotFoundRakutenMemberIdError()) {
                    actionHistoryListResponses.postValue(result)
                } else if (tokenRetryAllowed && result.error.isTokenExpired()) {
                    tokenRetryAllowed = false
                    // Repeats the request with the same arguments, and its response goes through
                    // this same routing.
                    fetchActionHistoryList(pageSize, rakutenMemberId, pageIndex, actionTimeBefore)
                } else {
                    actionHistoryListFailResponses.postValue("no data")
                }
            }

            override fun onError(errorMsg: ErrorMsg<ExchangeHistoryResult>) {
                // Transport or service errors skip the time sync and the retry.
                actionHistoryListFailResponses.postValue(errorMsg.error_description)
            }
        })
    }
}

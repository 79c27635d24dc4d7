/*
 * Wraps the account endpoints of PickupService. Each call reads a fresh auth token from
 * CustomConfig, enqueues the request asynchronously, and gets back the outcome through a callback
 * adapted by RetrofitResponseUtils.transform, which calls onSuccess or onError.
 */
package tw.com.valvilio.rakuemon.service

import tw.com.valvilio.rakuemon.model.ExchangeHistoryResult
import tw.com.valvilio.rakuemon.service.model.ActionHistoryListRequests
import tw.com.valvilio.rakuemon.service.model.BaseResponse
import tw.com.valvilio.rakuemon.service.model.MembershipData
import tw.com.valvilio.rakuemon.service.model.MembershipRequest

class AccountRetrofitService(private val pickupApiService: PickupService) {
    fun getActionHistoryList(actionHistoryListRequests: ActionHistoryListRequests, responseCallback: ResponseCallback<ExchangeHistoryResult>) {
        // The token is built from the current time on every read, so each request carries its own
        // token.
        pickupApiService.getActionHistoryList(CustomConfig.getInstance().authToken,actionHistoryListRequests).enqueue(RetrofitResponseUtils.transform(responseCallback))
    }

    fun getMembership(membershipRequest: MembershipRequest, responseCallback: ResponseCallback<BaseResponse<MembershipData>>) {
        pickupApiService.getMembership(CustomConfig.getInstance().authToken,membershipRequest).enqueue(RetrofitResponseUtils.transform(responseCallback))
    }
}

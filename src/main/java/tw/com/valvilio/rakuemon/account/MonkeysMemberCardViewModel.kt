/*
 * Loads a member's memberships from the account service, then fetches the card list from the card
 * service and publishes only the cards that match one of those memberships. fetchMembership starts
 * this chain, and its callback does one of three things: it retries after an expired token, falls
 * back to postNoMembership, or hands the data to MembershipMatchCallback for filtering, sorting
 * and matching. Results go to membershipDataList and failures go as text to errorHandle. Every
 * update uses postValue, so it may come from any thread.
 */
package tw.com.valvilio.rakuemon.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import tw.com.valvilio.rakuemon.TimeUtils
import tw.com.valvilio.rakuemon.service.AccountRetrofitService
import tw.com.valvilio.rakuemon.service.MonkeysCardRetrofitService
import tw.com.valvilio.rakuemon.service.PickupServiceFactory
import tw.com.valvilio.rakuemon.service.ResponseCallback
import tw.com.valvilio.rakuemon.service.model.BaseResponse
import tw.com.valvilio.rakuemon.service.model.ErrorMsg
import tw.com.valvilio.rakuemon.service.model.MembershipData
import tw.com.valvilio.rakuemon.service.model.MembershipRequest
import tw.com.valvilio.rakuemon.service.model.MonkeysCardResponse
import tw.com.valvilio.rakuemon.utility.AssetUtils
import tw.com.valvilio.rakuemon.utility.MembershipType
import tw.com.valvilio.rakuemon.utility.UiResponseState
import tw.com.valvilio.rakuemon.utility.Utils

class MonkeysMemberCardViewModel(
    private val accountRetrofitService: AccountRetrofitService = PickupServiceFactory.createAccountService(),
    private val monkeysCardRetrofitService: MonkeysCardRetrofitService = PickupServiceFactory.createMonkeysCardService()
) : ViewModel() {

    private val mutableMembershipList: MutableLiveData<List<MonkeysCardResponse.MonkeysCardMembership>> = MutableLiveData()
    val membershipDataList: LiveData<List<MonkeysCardResponse.MonkeysCardMembership>> = mutableMembershipList

    private val mutableErrorHandle: MutableLiveData<String> = MutableLiveData()
    val errorHandle: LiveData<String> = mutableErrorHandle

    private val mutableViewState = MutableLiveData<UiResponseState>(UiResponseState.Initial)
    val viewState: LiveData<UiResponseState> = mutableViewState

    /**
     * This flag is cleared on the first expired-token retry and is never set back to true here.
     * Later expired-token responses for this ViewModel therefore fall through to postNoMembership.
     */
    private var tokenRetryAvailable = true

    fun fetchMembership(isShowLocalExp: Boolean, rakutenMemberId: String) {
        accountRetrofitService.getMembership(MembershipRequest(isShowLocalExp, rakutenMemberId), object : ResponseCallback<BaseResponse<MembershipData>> {
            override fun onSuccess(result: BaseResponse<MembershipData>) {
                if (result.success) {
                    // A successful response whose data is null or whose membership list is empty
                    // is handled the same way as a member with no membership.
                    result.data?.let { data ->
                        if (!data.membershipList.isNullOrEmpty()) {
                            // The callback holds this ViewModel so it can post into its private
                            // LiveData. It also holds the membership data to compare the cards
                            // against.
                            monkeysCardRetrofitService.getMonkeysCard(MembershipMatchCallback(this@MonkeysMemberCardViewModel, data))
                        } else {
                            postNoMembership()
                        }
                    } ?: postNoMembership()
                } else if (tokenRetryAvailable && result.error.isTokenExpired()) {
                    // An expired token is retried only once
                    TimeUtils.syncServerTime(result.responseTime, AssetUtils.getDataTimeNow().time)
                    tokenRetryAvailable = false
                    // The call sends the same request again. Because the flag is already false, a
                    // second expired-token response ends in postNoMembership.
                    fetchMembership(isShowLocalExp, rakutenMemberId)
                } else {
                    postNoMembership()
                }
            }

            override fun onError(errorMsg: ErrorMsg<BaseResponse<MembershipData>>) {
                mutableErrorHandle.postValue(errorMsg.error)
            }
        })
    }

    /**
     * Drops any card that lacks a value, image, info or expiration date. When the response has no
     * membershipList it returns null rather than an empty list, and the caller treats that as no
     * match.
     */
    private fun filterValidMemberships(result: MonkeysCardResponse): List<MonkeysCardResponse.MonkeysCardMembership>? {
        return result.membershipList?.filter {
            !it.value.isNullOrEmpty() &&
                    !it.image.isNullOrEmpty() &&
                    !it.info.isNullOrEmpty() &&
                    it.expiration_date != null
        }
    }

    private class MembershipMatchCallback(
        private val model: MonkeysMemberCardViewModel,
        private val membershipData: MembershipData
    ) : ResponseCallback<MonkeysCardResponse> {
        override fun onSuccess(result: MonkeysCardResponse) {
            // Sorting keeps the earliest-expiring cards first. Null dates cannot occur here
            // because the filter has already removed them.
            val listResult = model.filterValidMemberships(result)?.sortedWith(ExpirationDateComparator())
            val membershipList = mutableListOf<MonkeysCardResponse.MonkeysCardMembership>()
            val wantedMembership = mutableListOf<MonkeysCardResponse.MonkeysCardMembership>()
            // Cards whose membershipType equals MembershipType.NONE are skipped, so the
            // placeholder type is never matched.
            listResult?.filter {
                it.getMembershipType() != MembershipType.NONE
            }?.forEach { cms ->
                if (membershipData.membershipList.orEmpty().any { rms ->
                        Utils.yearOf(rms.expirationDate)
                            .takeIf { it != 0 } == Utils.yearOf(cms.expiration_date) && rms.value == cms.value
                    }) {
                    wantedMembership.add(cms)
                }
            }
            // An empty result is posted as an error string, not as the placeholder list. This
            // includes the case where the card response had no list at all.
            if (wantedMembership.isNotEmpty()) {
                membershipList.addAll(wantedMembership)
                model.mutableMembershipList.postValue(membershipList)
            } else {
                model.mutableErrorHandle.postValue("Member card comparison failed")
            }
        }

        override fun onError(errorMsg: ErrorMsg<MonkeysCardResponse>) {
            model.mutableErrorHandle.postValue(errorMsg.error)
        }

        class ExpirationDateComparator : Comparator<MonkeysCardResponse.MonkeysCardMembership> {
            override fun compare(o1: MonkeysCardResponse.MonkeysCardMembership, o2: MonkeysCardResponse.MonkeysCardMembership) =
                compareValues(o1.expiration_date, o2.expiration_date)
        }
    }

    /**
     * Observers of membershipDataList receive a one-element list holding a card built with the
     * NONE type. Nothing is posted to errorHandle in this case.
     */
    private fun postNoMembership() {
        val noneMembership = listOf(MonkeysCardResponse.MonkeysCardMembership(null, "", "", "NONE"))
        mutableMembershipList.postValue(noneMembership)
    }

    /**
     * No other method changes viewState. With postValue, several quick calls may deliver only the
     * last state.
     */
    fun setUIState(uiResponseState: UiResponseState) {
        mutableViewState.postValue(uiResponseState)
    }
}

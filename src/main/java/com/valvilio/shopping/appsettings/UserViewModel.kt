/*
 * Loads the member's rank, point balance and display name and exposes each as LiveData. Each fetch
 * method cancels its own previous job before launching a new request through launchRequest, so the
 * three loads are independent and can be repeated in any order. A newer call therefore replaces an
 * older pending one. memberRankInfo keeps the last successful rank response as a plain field
 * rather than LiveData.
 */
package com.valvilio.shopping.appsettings

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valvilio.authentication.membership.MembershipService
import com.valvilio.shopping.common.BaseViewModel
import com.valvilio.shopping.common.PriceFormatter2
import com.valvilio.shopping.common.async.launchRequest
import com.valvilio.shopping.common.network.NetworkError
import com.valvilio.shopping.memberservice.MemberInfoRepository
import com.valvilio.shopping.memberservice.MemberInfoService
import com.valvilio.shopping.memberservice.MemberNameFetcher
import java.math.BigDecimal
import jp.co.valvilio.api.globalmall.model.PointsGetResult
import jp.co.valvilio.api.globalmall.model.member.MemberRankingInfoResult
import kotlinx.coroutines.Job
import rank.MemberRank
import rank.memberRankOf

@StabilityInferred(parameters = 0)
class UserViewModel(
    private val memberInfoService: MemberInfoService,
    private val membershipService: MembershipService
) : BaseViewModel() {
    /**
     * Written only inside this class and exposed read-only through userNameResult.
     */
    private val userName = MutableLiveData<String>()
    val userNameResult: LiveData<String> = userName
    var pointString = MutableLiveData<String>()
    /**
     * Set only on a successful rank response and never cleared when a later fetch fails.
     */
    var memberRankInfo: MemberRankingInfoResult? = null

    var getPointInfoSuccess = MutableLiveData<Boolean>()
    var getPointInfoResultError = MutableLiveData<NetworkError>()

    var currentMemberRank = MutableLiveData<MemberRank>()
    /**
     * Starts false and becomes true only after a rank response has been parsed.
     */
    var showMemberRankInfo = MutableLiveData(false)
    /**
     * Each job handle lets its fetch cancel the earlier request, so a stale response cannot
     * overwrite a newer one.
     */
    private var rankJob: Job? = null
    private var pointsJob: Job? = null
    private var nameJob: Job? = null

    fun fetchMemberRank() {
        // Hides the rank section while the request is pending, so an old rank is not shown as
        // current.
        showMemberRankInfo.postValue(false)
        rankJob?.cancel()
        rankJob = requestScope().launchRequest({
            memberInfoService.getMemberRankingInfo()
        }, {
            if (it != null) {
                val rank =
                    it.body.memberRankingInfo.data.rank
                // postValue delivers the value on the main thread whichever thread the handler
                // runs on.
                currentMemberRank.postValue(
                    memberRankOf(
                        rank.rankCode
                    )
                )
                // Stored before showMemberRankInfo becomes true, so observers reacting to true
                // find it filled in.
                memberRankInfo = it
                showMemberRankInfo.postValue(true)
            } else {
                showMemberRankInfo.postValue(false)
            }
        }, {
            showMemberRankInfo.postValue(false)
        })
    }

    fun fetchPoints(currencyCode: String) {
        pointsJob?.cancel()
        pointsJob = requestScope().launchRequest({
            // Points can only be requested once the member id is known
            val result = MemberInfoRepository.getMemberInfo()
            // Without member info the request returns null, so the success handler takes its null
            // branch instead of calling getPoints.
            val memberId = result?.memberId ?: return@launchRequest null
            memberInfoService.getPoints(memberId, currencyCode)
        }, { pointResult: PointsGetResult? ->
            when (pointResult) {
                null -> getPointInfoResultError.postValue(null)
                else -> {
                    // The success flag is posted before the formatted text.
                    getPointInfoSuccess.postValue(true)
                    var pointBigDecimal = BigDecimal(0)
                    pointBigDecimal = pointResult.points
                    pointString.postValue(formatPoints(pointBigDecimal))
                }
            }
        }, {
            getPointInfoResultError.postValue(it)
        })
    }

    fun fetchUserName() {
        nameJob?.cancel()
        nameJob = requestScope().launchRequest({
            // Passes this view model's coroutineContext to the name fetcher.
            MemberNameFetcher.fetchMemberName(coroutineContext = this@UserViewModel.coroutineContext)
        }, { name ->
            val nameStr: String
            if (name != null) {
                // Last name first, joined by one space: lastName "A" and firstName "B" give "A B".
                nameStr = "${name.lastName} ${name.firstName}"
                userName.postValue(nameStr)
            } else {
                nameStr = ""
                userName.postValue(nameStr)
            }
        })
    }

    /**
     * The formatted number is followed by a trailing space.
     */
    fun formatPoints(points: BigDecimal): String {
        return "${PriceFormatter2.format(points.toDouble())} "
    }
}

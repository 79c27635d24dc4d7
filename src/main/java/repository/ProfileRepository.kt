package repository

import app.dratelor.PointsApiClient
import app.tracking.AnalyticsTracker
import com.android.volley.toolbox.RequestFuture
import com.google.gson.Gson
import com.squareup.moshi.Moshi
import com.valvilio.rakutenapi.model.memberinfo.MemberRankingInfoResult
import com.valvilio.rakutenapi.model.points.DrateLorGetResponse
import com.valvilio.shopping.App
import com.valvilio.shopping.common.remoteConfig.RemoteConfigManager
import com.valvilio.shopping.memberservice.MemberProfile
import com.valvilio.shopping.memberservice.MemberProfileCache
import com.valvilio.shopping.memberservice.TokenManager
import jp.co.valvilio.api.globalmall.io.member.MemberRankingInfoRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import jp.co.valvilio.api.globalmall.model.member.MemberRankingInfoResult as GMMemberRankingInfoResult

/**
 * The signed-in member's profile, rank and points for the More tab. Each load gives null when no
 * member is signed in.
 */
class ProfileRepository {
    private val pointsClient by lazy { PointsApiClient(RemoteConfigManager.apicDomain) }

    suspend fun fetchProfile(): MemberProfile? = MemberProfileCache.fetchMemberProfile()

    /** The member-rank request of MemberInfoService, its body read into the rank screen's model. */
    suspend fun fetchMemberRank(): MemberRankingInfoResult? {
        val token = TokenManager.fetchAccessToken()?.accessToken ?: return null
        val future = RequestFuture.newFuture<GMMemberRankingInfoResult>()
        MemberRankingInfoRequest.Builder(RemoteConfigManager.apicDomain, token, "twapp-android")
            .build(future, future)
            .addTo<MemberRankingInfoRequest>(App.get().queue)
        return withContext(Dispatchers.IO) {
            Moshi.Builder().build().adapter(MemberRankingInfoResult::class.java)
                .fromJson(Gson().toJson(future.get()))
        }
    }

    suspend fun fetchPoints(): DrateLorGetResponse? {
        val token = TokenManager.fetchAccessToken()?.accessToken ?: return null
        val memberId = MemberProfileCache.fetchMemberProfile()?.memberId ?: return null
        return pointsClient.service.fetchBalance(token, memberId, AnalyticsTracker.currencyCode)
    }
}

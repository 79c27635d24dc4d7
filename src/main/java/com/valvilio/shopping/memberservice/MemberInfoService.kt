/*
 * Fetches a member's ranking info and points by queuing Volley requests on the app's shared queue,
 * then blocking on a RequestFuture until each result arrives. The ranking request first gets an
 * access token from TokenManager and is skipped when there is none.
 */
package com.valvilio.shopping.memberservice

import com.android.volley.toolbox.RequestFuture
import com.valvilio.shopping.App
import com.valvilio.shopping.common.remoteConfig.RemoteConfigManager
import jp.co.valvilio.api.globalmall.io.member.MemberRankingInfoRequest
import jp.co.valvilio.api.globalmall.io.point.DrateLorGetRequest
import jp.co.valvilio.api.globalmall.model.PointsGetResult
import jp.co.valvilio.api.globalmall.model.member.MemberRankingInfoResult
import jp.co.valvilio.api.globalmall.model.point.DrateLorGetResult

class MemberInfoService {
    suspend fun fetchMemberRankInfo(): MemberRankingInfoResult? {
        val future = RequestFuture.newFuture<MemberRankingInfoResult>()
        // Returns null without sending anything when no token, or no token string, comes back.
        return TokenManager.fetchAccessToken()?.accessToken?.let { token ->
            MemberRankingInfoRequest.Builder(
                RemoteConfigManager.apicDomain, token,
                "twapp-android"
            )
                    .build(future, future)
                    .addTo(App.get().queue)
            // get() blocks the calling thread until Volley delivers, and an error response makes
            // it throw instead of returning null.
            future.get()
        }
    }

    fun fetchPoints(memberId: String, currencyCode: String): PointsGetResult {
        val future = RequestFuture.newFuture<DrateLorGetResult>()
        DrateLorGetRequest.Builder(memberId, currencyCode)
                .build(future, future)
                .addTo(App.get().queue)
        return future.get()
    }

    companion object {
    }
}

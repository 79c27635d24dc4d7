/*
 * Sends product detail events to the event API, tagged with the mall UUID and, for logged-in
 * users, the encrypted member id. Nothing is sent in test mode. The member id is fetched through a
 * listener callback, so for logged-in users the request goes out from that callback.
 */
package com.valvilio.shopping.common.tracking.adjust

import com.valvilio.shopping.App
import com.valvilio.shopping.guest.GuestCookieManager
import com.valvilio.shopping.memberservice.GetMemberIdInfoListener
import com.valvilio.shopping.memberservice.MemberIdInfo
import com.valvilio.shopping.memberservice.MemberIdManager
import com.valvilio.shopping.memberservice.auth.AuthUtil
import jp.co.valvilio.api.APIEnvConfig
import jp.co.valvilio.api.globalmall.io.event.GMGetEventRequest

object DataEventService {
    fun sendProductDetailDataEvent(page: String, event: String, target: Array<String>) {
        if (!APIEnvConfig.isTestMode) {
            if (AuthUtil.isLoggedIn()) {
                MemberIdManager.getMemberIdInfo(object : GetMemberIdInfoListener {
                    override fun onMemberIdInfoReceived(info: MemberIdInfo?) {
                        // A null info still sends the event, just without a member id.
                        sendDataEvent(info?.encryptedMemberId, page, event, target)
                    }
                })
            } else {
                sendDataEvent(null, page, event, target)
            }
        }
    }

    private fun sendDataEvent(memberId: String?, page: String, event: String, target: Array<String>) {
        // The request is put on the app component's queue rather than being run here.
        GMGetEventRequest.Builder().build(
            GuestCookieManager.getMallUUID(),
            memberId,
            page,
            event,
            target
        ).enqueue(App.appComponent.get().queue)
    }
}

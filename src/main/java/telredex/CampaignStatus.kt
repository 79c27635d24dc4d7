/*
 * Classifies a campaign's date state and tests whether it is live or active at a given time.
 */
package telredex

import com.valvilio.shopping.campaigns.CampaignDateType as CampaignValidity
import com.valvilio.shopping.campaigns.model.GeneralCampaign
import java.util.Date

/**
 * Checks run in a fixed order. An empty shopId means DELETED. Without an end time the result is
 * VALID_NO_END_TIME even when deleted or inactive. With an end time, the order is deletion, then
 * inactivity, then not started, then ended, then valid. For example, an end time of yesterday with
 * no delete or inactive time gives ENDED.
 */
fun getCampaignStatus(campaign: GeneralCampaign, shopId: String): CampaignValidity {
    if (shopId.isEmpty()) {
        return CampaignValidity.DELETED
    } else {
        val endTime = campaign.liveEndTime
        val startTime = campaign.liveStartTime
        val inactiveTime = campaign.inactiveTime
        val deleteTime = campaign.deleteTime
        return if (endTime != null) {
            if (deleteTime != null) {
                CampaignValidity.DELETED
            } else if (inactiveTime != null) {
                CampaignValidity.DISABLED
            } else {
                val now = Date()
                if (startTime != null && now.before(startTime)) {
                    CampaignValidity.NOT_START
                } else if (now.after(endTime)) {
                    CampaignValidity.ENDED
                } else {
                    CampaignValidity.VALID_HAVE_END_TIME
                }
            }
        } else {
            CampaignValidity.VALID_NO_END_TIME
        }
    }
}

/**
 * active = is live and not disabled and not deleted
 */
fun GeneralCampaign.isActiveAt(date: Date): Boolean {
    // Unlike getCampaignStatus, any delete or inactive time makes the campaign inactive here, even
    // when it has no end time.
    return isLiveAt(date) && inactiveTime == null && deleteTime == null
}

/**
 * live = start < now < end
 */
fun GeneralCampaign.isLiveAt(now: Date): Boolean {
    // Both bounds are strict and a null bound is open, so a time exactly equal to the start or end
    // is not live.
    val startTime = liveStartTime
    val endTime = liveEndTime

    // start < now
    var live = startTime == null || startTime.before(now)
    // now < end
    live = live && (endTime == null || endTime.after(now))
    return live
}

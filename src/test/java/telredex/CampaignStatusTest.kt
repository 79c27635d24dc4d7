package telredex

import com.valvilio.rakutenapi.model.campaign.CampaignType
import com.valvilio.shopping.campaigns.CampaignDateType
import com.valvilio.shopping.campaigns.model.GeneralCampaign
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** A campaign's status decides which date line and which actions the campaign screens show. */
@RunWith(RobolectricTestRunner::class)
class CampaignStatusTest {
    private val day = 24 * 3600 * 1000L
    private val now = System.currentTimeMillis()

    private fun campaign(start: Long?, end: Long?, inactive: Long? = null, deleted: Long? = null) = GeneralCampaign(
        campaignId = "c-tea-2026", campaignType = CampaignType.SHOP_ITEM, discount = null,
        liveEndTime = end?.let(::Date), liveStartTime = start?.let(::Date), name = null, parameters = null,
        description = null, inactiveTime = inactive?.let(::Date), minimumSpend = null, deleteTime = deleted?.let(::Date),
        isFreeShipping = false, isShopItemCampaign = true, isAddonCampaign = false, isRecurringCouponCampaign = false,
        isBundleCampaign = false, isBogoCampaign = false, hasItemIds = false,
    )

    @Test
    fun statusFollowsShopTimesAndFlagsInOrder() {
        assertEquals(CampaignDateType.DELETED, getCampaignStatus(campaign(now - day, now + day), ""))
        assertEquals(CampaignDateType.VALID_NO_END_TIME, getCampaignStatus(campaign(now - day, null, deleted = now), "1001"))
        assertEquals(CampaignDateType.DELETED, getCampaignStatus(campaign(now - day, now + day, inactive = now, deleted = now), "1001"))
        assertEquals(CampaignDateType.DISABLED, getCampaignStatus(campaign(now - day, now + day, inactive = now), "1001"))
        assertEquals(CampaignDateType.NOT_START, getCampaignStatus(campaign(now + day, now + 2 * day), "1001"))
        assertEquals(CampaignDateType.ENDED, getCampaignStatus(campaign(now - 2 * day, now - day), "1001"))
        assertEquals(CampaignDateType.VALID_HAVE_END_TIME, getCampaignStatus(campaign(now - day, now + day), "1001"))
    }
}

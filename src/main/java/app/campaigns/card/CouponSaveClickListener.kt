/*
 * Turns a coupon save tap into an intent for ProductDetailsActivity that carries the request type
 * and coupon code, then passes it to FeatureFlags.startForResult with request code 4. A missing
 * coupon code ends the click silently. The tap is tracked before the activity and network checks,
 * so taps while offline or detached are still counted.
 */
package app.campaigns.card

import android.content.Intent
import android.view.View
import app.bookmark2.ActivityDialogs
import app.bookmark2.AppHelper
import app.productdetail.ui.FragmentHolder
import app.settings.FeatureFlags
import app.tracking.AnalyticsTracker2
import com.valvilio.shopping.productdetail.ProductDetailsActivity
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign

internal class CouponSaveClickListener(private val campaign: GMBridgeCampaign, private val host: FragmentHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val couponCode = campaign.parameters?.couponCode ?: return
        AnalyticsTracker2.track("product-detail:save-coupon-button.tap")
        val activity = this.host.fragment.activity ?: return
        if (!AppHelper.isOnline(activity)) {
            ActivityDialogs.showErrorPage(activity, ActivityDialogs.ErrorPageType.NO_NETWORK)
            return
        }

        val campaignIntent = Intent(activity, ProductDetailsActivity::class.java)
        // Clear-top together with single-top delivers the intent to an existing
        // ProductDetailsActivity instead of stacking another one.
        campaignIntent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_NO_ANIMATION,
        )
        campaignIntent.putExtra("request_type", "campaign_save_coupon")
        campaignIntent.putExtra("coupon_code", couponCode)

        FeatureFlags.startForResult(activity, campaignIntent, 4)
    }
}

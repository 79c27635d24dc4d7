/*
 * Opens a shop's campaign screen from intent extras: a campaign ID, a shop URL or shop ID, and an
 * optional campaign type that picks the screen trace name. onCreate checks the extras and finishes
 * early if they are incomplete. It then ties view-model observers to this activity and starts
 * loading, either the campaign directly or first the shop ID from the URL. IntentFactory builds
 * matching intents with the companion's extra keys.
 */
package com.valvilio.shopping.campaigns.shop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.bookmark.action2.ProductListingCardActionHelper.handlePendingBookmark
import app.bookmark2.BaseActivity
import app.campaign.ui.CampaignFragmentSelector
import app.campaign.ui.ShopCampaignScreenViewModel
import app.campaign.ui.ErrorDialogCallback
import app.campaign.ui.ShopNameCallback
import app.campaign.ui.ShowLoadErrorHandler
import app.tracking.AnalyticsTracker
import app.tracking.ScreenTrace
import com.valvilio.rakutenapi.model.campaign.CampaignType
import com.valvilio.shopping.R
import com.valvilio.shopping.campaigns.model.GeneralCampaign

class ShopCampaignActivity : BaseActivity() {
    internal var shopId: String? = null
    /**
     * Assigned only after the extras pass validation, and read only when a shop ID is known;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var campaignId: String
    internal val viewModel: ShopCampaignScreenViewModel by viewModels()

    /**
     * Set only in onCreate and cleared in onPause, so after the first pause it stays null until
     * the activity is created again.
     */
    @JvmField internal var screenTracker: ScreenTrace? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var shopUrl: String? = null
        intent?.let {
            // extract the campaign type
            val campaignType = it.getSerializableExtra(CAMPAIGN_TYPE)
            val campaignIdExtra = it.getStringExtra(CAMPAIGN_ID)

            shopUrl = it.getStringExtra(SHOP_URL)
            shopId = it.getStringExtra(SHOP_ID)
            // Since let is inline, this return leaves onCreate itself, skipping the layout, the
            // observers and any load.
            if(campaignIdExtra.isNullOrBlank()) {
                // blank campaign ID
                finish()
                return
            }
            // For example, a shop URL of "" with no shop ID ends here.
            if(shopUrl.isNullOrBlank() && shopId.isNullOrBlank()) {
                // neither a shop URL nor a shop ID
                finish()
                return
            }
            campaignId = campaignIdExtra
            // determine the screen we need to trace
            (campaignType as? CampaignType)?.let { type ->
                if (CampaignType.SHOP_BUNDLE === type) {
                    screenTracker = ScreenTrace("Flexible Bundle Campaign Screen")
                } else {
                    screenTracker = ScreenTrace("Shop Campaign Screen")
                }
            }
        }
        setContentView(R.layout.activity_campaign)
        viewModel.shopId.observe(this, ShopNameCallback(this, shopUrl))
        viewModel.shopIdError.observe(this, ErrorDialogCallback(this))
        viewModel.campaignError.observe(this, ShowLoadErrorHandler(this))
        viewModel.campaign.observe(this, CampaignFragmentSelector(this))
        // Copied to a local val so the null check below smart-casts, which a mutable property
        // would not allow.
        val currentShopId = shopId
        // A known shop ID loads the campaign directly; otherwise the shop ID is first resolved
        // from the URL, with ShopNameCallback receiving the result.
        if (currentShopId != null) {
            // A missing URL is passed as an empty string.
            viewModel.loadCampaign(currentShopId, shopUrl ?: "", campaignId)
        } else {
            shopUrl?.takeIf { it.isNotEmpty() }?.let { uri ->
                viewModel.getShopIdFromUrl(uri)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Whatever value the callback delivers replaces the view model's requestState.
        handlePendingBookmark(intent, supportFragmentManager, lifecycleScope) {
            viewModel.requestState.value = it
        }
    }

    override fun onPause() {
        super.onPause()
        screenTracker?.discardTrace()
        screenTracker = null
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.logScreenView(this, "shop_campaign")
    }

    /**
     * Uses add rather than replace, so each call stacks another fragment in the container; commit
     * schedules the transaction rather than running it at once.
     */
    fun showFragment(fragment: Fragment, fragmentTag: String?) {
        val manager = supportFragmentManager.beginTransaction()
        manager.add(R.id.fragmentContainer, fragment, fragmentTag)
        manager.commit()
    }

    object IntentFactory {
        @JvmOverloads
        fun createIntentFromCampaign(context: Context, campaign: GeneralCampaign, shopUrl: String? = null, shopId: String? = null): Intent {
            return buildIntent(
                    context,
                    campaign.campaignId,
                    campaign.campaignType,
                    shopUrl,
                    shopId
            )
        }

        /**
         * The campaign ID, type and URL are put only when non-null, but the shop ID is always put.
         * A null shop ID therefore reads back as null through getStringExtra.
         */
        fun buildIntent(context: Context, campaignId: String?, campaignType: CampaignType?, shopUrl: String? = null, shopId: String? = null): Intent {
            val campaignIntent = Intent(context, ShopCampaignActivity::class.java)
            campaignId?.let {
                campaignIntent.putExtra(CAMPAIGN_ID, campaignId)
            }
            campaignType?.let {
                campaignIntent.putExtra(CAMPAIGN_TYPE, campaignType)
            }
            shopUrl?.let {
                campaignIntent.putExtra(SHOP_URL, shopUrl)
            }
            campaignIntent.putExtra(SHOP_ID, shopId)
            return campaignIntent
        }
    }

    companion object {
        const val SHOP_URL = "shop_url"
        const val SHOP_ID = "shop_id"
        const val CAMPAIGN_TYPE = "campaign_type"
        const val CAMPAIGN_ID = "campaign_id"
    }
}

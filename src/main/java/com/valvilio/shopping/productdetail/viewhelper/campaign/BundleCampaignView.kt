/*
 * Shows one bundle campaign as a row. bindCampaign builds a CampaignViewModel from the campaign,
 * replaces its name with the translation for the device's default locale and hands it to the
 * data-bound layout. The action button then opens ShopCampaignActivity with the campaign, shop URL
 * and shop ID captured at bind time, so bindCampaign has to run before the row can be tapped.
 */
package com.valvilio.shopping.productdetail.viewhelper.campaign

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.valvilio.shopping.campaigns.shop.ShopCampaignActivity
import com.valvilio.shopping.databinding.ViewCampaignLayoutBinding
import java.util.Locale
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign
import helper.CampaignViewModel

@StabilityInferred(parameters = 0)
class BundleCampaignView(context: Context): LinearLayout(context) {
    /**
     * Inflating with attach set to true makes the layout a child of this view as soon as
     * construction ends.
     */
    private val binding: ViewCampaignLayoutBinding =
        ViewCampaignLayoutBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

    private lateinit var viewModel: CampaignViewModel

    fun bindCampaign(gmBridgeCampaign: GMBridgeCampaign, shopUrl: String, shopId: String) {
        viewModel = CampaignViewModel(context, gmBridgeCampaign)
        viewModel.name = gmBridgeCampaign.name.getTranslatedValue(Locale.getDefault())
        binding.viewModel = viewModel
        // Each call to bindCampaign replaces the listener, so a tap always uses the values from
        // the latest bind.
        binding.actionButton.setOnClickListener { openCampaignActivity(gmBridgeCampaign, shopUrl, shopId, it) }
    }

    companion object {
        private fun openCampaignActivity(campaign: GMBridgeCampaign, shopUrl: String, shopId: String, view: View) {
            with (view.context) {
                val intent = ShopCampaignActivity.intentBuilder.createIntent(this, campaign, shopUrl, shopId)
                startActivity(intent)
            }
        }
    }
}

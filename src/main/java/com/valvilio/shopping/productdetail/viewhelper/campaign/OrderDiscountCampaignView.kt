/*
 * Shows one order-discount campaign with the same campaign layout that bundle rows use, bound to
 * an OrderDiscountViewModel whose name is replaced with the default-locale translation.
 * bindCampaign also keeps the rule's discount tiers in a field.
 */
package com.valvilio.shopping.productdetail.viewhelper.campaign

import android.content.Context
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvilio.rakutenapi.model.common.OdcRule
import com.valvilio.shopping.databinding.ViewCampaignLayoutBinding
import java.util.Locale
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign
import helper.OrderDiscountViewModel

@StabilityInferred(parameters = 0)
class OrderDiscountCampaignView(context: Context): ConstraintLayout(context) {
    private val binding: ViewCampaignLayoutBinding = ViewCampaignLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var viewModel: OrderDiscountViewModel
    /**
     * This stays null until bindCampaign runs, and also when the campaign has no rule or no tiers.
     */
    private var discountTiers: List<OdcRule.DiscountTier>? = null

    fun bindCampaign(campaign: GMBridgeCampaign) {
        discountTiers = campaign.odcRule?.discountTiers
        viewModel = OrderDiscountViewModel(context, campaign)
        viewModel.name = campaign.name.getTranslatedValue(Locale.getDefault())
        binding.viewModel = viewModel
    }
}

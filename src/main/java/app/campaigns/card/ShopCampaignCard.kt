/*
 * Campaign card model whose texts depend on the campaign's private flag and on its first rule that
 * carries a discount.
 */
package app.campaigns.card

import android.content.Context
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.campaigns.model.GeneralCampaign
import com.valvilio.shopping.campaigns.model.LocalDiscount

class ShopCampaignCard(ctx: Context, campaign: GeneralCampaign) : CampaignCardModel(ctx, campaign) {

  override fun getTitle(): String {
    // A null parameters object or a null flag counts as not private, which matches isPublic.
    return when (campaign.parameters?.isPrivate) {
      true -> context.getString(R.string._2737)
      else -> context.getString(R.string._2081)
    }
  }

  override fun getDiscountText(): String {
    val rules = campaign.campaignRules ?: return ""
    // Only the first rule with a discount is shown. A null rule list or no discount rule gives an
    // empty string.
    val discountRule = rules.firstOrNull { it.discount != null } ?: return ""
    // Both known types put the minimum purchase quantity and the discount value into their format
    // string. Any other or null type yields an empty string.
    return when (discountRule.discount?.discountType) {
      LocalDiscount.Type.PERCENT_OFF ->
        String.format(
          App.instance.getString(R.string._2080),
          discountRule.minimumPurchaseQuantity,
          discountRule.discount?.value ?: "",
        )
      LocalDiscount.Type.GROUPPRICE_AFTERDISCOUNT ->
        String.format(
          App.instance.getString(R.string._2079),
          discountRule.minimumPurchaseQuantity,
          discountRule.discount?.value ?: "",
        )
      else -> ""
    }
  }

  override fun getFooterText(): String {
    return context.getString(R.string._2742)
  }

  override fun isPublic(): Boolean {
    return campaign.parameters?.isPrivate != true
  }
}

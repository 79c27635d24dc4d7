/*
 * Receives the shop item and variant chosen in the picker and wraps them in a
 * CampaignSelectedItemModel. It then passes the campaign id and the first campaign rule to a
 * LocalCampaignRuleCallback.
 */
package app.campaign.ui

import com.valvilio.shopping.campaigns.model.CampaignSelectedItemModel
import com.valvilio.shopping.campaigns.model.GeneralCampaign
import app.payment.ShopItemUiModel
import shop.item.SelectedItemVariant

class CampaignItemSelector(
    private val campaign: GeneralCampaign,
    private val listener: CampaignViewModel
) : (ShopItemUiModel, SelectedItemVariant) -> Unit {

    override fun invoke(shopItem: ShopItemUiModel, selectedVariant: SelectedItemVariant) {
        val selectedItem=
            CampaignSelectedItemModel.create(shopItem, selectedVariant)
        val campaignId = campaign.campaignId
        val rule = campaign.campaignRules?.firstOrNull()
        val callback = LocalCampaignRuleCallback(listener, selectedItem, campaign)
        // Without an id or any rule, nothing further happens.
        if (campaignId != null && rule != null) callback(campaignId, rule)
    }
}

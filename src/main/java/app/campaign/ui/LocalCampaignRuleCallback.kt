/*
 * Callback for a local campaign rule selection that runs resolveSelectionUpdate in the view
 * model's scope on its dispatcher.
 */
package app.campaign.ui

import androidx.lifecycle.viewModelScope
import com.valvilio.shopping.campaigns.model.CampaignSelectedItemModel
import com.valvilio.shopping.campaigns.model.GeneralCampaign
import com.valvilio.shopping.campaigns.model.LocalCampaignRule
import kotlinx.coroutines.launch

class LocalCampaignRuleCallback(
    private val viewModel: CampaignViewModel,
    private val selectedItem: CampaignSelectedItemModel,
    private val campaign: GeneralCampaign,
) : (String, LocalCampaignRule) -> Unit {
    override fun invoke(campaignId: String, localCampaignRule: LocalCampaignRule) {
        // A missing or non-positive maximum becomes null, e.g. 0 gives null and 3 gives 3.
        val maxQty = campaign.parameters?.maximumQuantity?.takeIf { it > 0 }
        // Tied to viewModelScope, so the update is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch(
            viewModel.dispatcher,
        ) {
            resolveSelectionUpdate(campaignId, localCampaignRule, selectedItem, maxQty, viewModel)
        }
    }
}

package app.campaign.ui

import telredex.AddItemResult
import telredex.TelreDexState
import com.valvilio.shopping.campaigns.model.CampaignSelectedItemModel
import com.valvilio.shopping.campaigns.model.LocalCampaignRule
import com.valvilio.shopping.campaigns.model.toTelreDexRule

/**
 * Adds the item to TelreDexState and updates the ViewModel.
 * Results other than Success are also posted to campaignLiveData.
 */
internal suspend fun resolveSelectionUpdate(shopId: String, localRule: LocalCampaignRule, item: CampaignSelectedItemModel, initialWarehouseId: Int?, vm: CampaignViewModel) {
    // Every AddItemResult branch is listed, so a new result type must be handled here.
    when (val result = TelreDexState.addItem(shopId, localRule.toTelreDexRule(), item, initialWarehouseId)) {
        AddItemResult.Success -> TelreDexState.buildUpdatedModel(shopId)?.let { model -> vm.selectItem(model) }
        // No model is selected here; the observer of campaignLiveData handles the multi-select
        // choice.
        AddItemResult.MultiSelectRequired -> vm.campaignLiveData.value = result
        // The item was still added, so the model is refreshed before the result is posted.
        AddItemResult.MixedWithNonBundle -> {
            TelreDexState.buildUpdatedModel(shopId)?.let { model -> vm.selectItem(model) }
            vm.campaignLiveData.value = result
        }
    }
}

package app.campaign.ui

import telredex.AddToBundleResult
import telredex.TelreDexState
import com.valvilio.shopping.campaigns.model.CampaignSelectedItemModel
import com.valvilio.shopping.campaigns.model.LocalCampaignRule
import com.valvilio.shopping.campaigns.model.toTelreDexRule

/**
 * Adds the item to TelreDexState and updates the ViewModel.
 * Results other than Success are also posted to campaignLiveData.
 */
internal suspend fun resolveSelectionUpdate(shopId: String, localRule: LocalCampaignRule, item: CampaignSelectedItemModel, initialWarehouseId: Int?, vm: CampaignViewModel) {
    // Runs off the main thread, so results are posted to campaignLiveData.
    when (val result = TelreDexState.addItem(shopId, localRule.toTelreDexRule(), item, initialWarehouseId)) {
        AddToBundleResult.SUCCESS -> TelreDexState.buildUpdatedModel(shopId)?.let { model -> vm.selectItem(model) }
        // The item was still added, so the model is refreshed before the result is posted.
        AddToBundleResult.DISCOUNT_NOT_APPLICABLE -> {
            TelreDexState.buildUpdatedModel(shopId)?.let { model -> vm.selectItem(model) }
            vm.campaignLiveData.postValue(result)
        }
        // No model is selected here; the observer of campaignLiveData shows the limit message.
        else -> vm.campaignLiveData.postValue(result)
    }
}

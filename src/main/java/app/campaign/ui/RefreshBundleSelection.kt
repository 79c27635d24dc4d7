package app.campaign.ui

import telredex.TelreDexState
import com.valvilio.shopping.campaigns.model.BundleSelectionUpdateModel

/**
 * Applies the selection update to TelreDexState and selects the rebuilt bundle model in the ViewModel.
 */
internal suspend fun refreshBundleSelection(updateModel: BundleSelectionUpdateModel, shopId: String, vm: CampaignViewModel) {
    // Selections must be applied before rebuilding, or the rebuilt model would miss this update.
    TelreDexState.updateSelections(listOf(updateModel))
    TelreDexState.buildUpdatedModel(shopId)?.let { model -> vm.selectItem(model) }
}

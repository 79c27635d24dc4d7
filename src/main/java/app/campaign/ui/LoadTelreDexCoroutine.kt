package app.campaign.ui

import telredex.TelreDexState
import com.valvilio.shopping.campaigns.model.GeneralCampaign
import com.valvilio.shopping.campaigns.model.toTelreDexRule

/**
 * Sets the bundle limit from the campaign parameters, then selects the existing bundle model
 * of the shop, or an empty model built from the campaign's first rule.
 */
internal suspend fun loadTelreDex(campaign: GeneralCampaign?, shopId: String, vm: CampaignViewModel) {
    // A positive maximumQuantity limits the bundle; otherwise no limit is set
    val limit = campaign?.parameters?.maximumQuantity?.takeIf { it > 0 }
    // A null limit is passed when maximumQuantity is missing, zero or negative.
    TelreDexState.setLimit(limit)

    // Try to get existing model from TelreDexState
    var bundleModel = TelreDexState.buildUpdatedModel(shopId)

    // If no existing model, create empty model from the first campaign rule
    if (bundleModel == null && campaign != null) {
        val localRule = campaign.campaignRules?.firstOrNull()?.toTelreDexRule()
        if (localRule != null) {
            bundleModel = TelreDexState.createEmptyModel(shopId, localRule)
        }
    }

    // Nothing is selected when neither an existing nor an empty model could be built.
    bundleModel?.let { model -> vm.selectItem(model) }
}

package com.valvilio.shopping.search.model

import com.valvilio.rakutenapi.model.common.PeriodicCampaign

/**
 * The campaign as a search filter entry; order is its place in the fetched list.
 */
fun PeriodicCampaign.toCampaignFilterInfo(order: Int, isSelected: Boolean) = CampaignFilterInfo(
    priority = priority ?: 0,
    order = order,
    name = name ?: "",
    periodicCampaignId = periodicCampaignId ?: "",
    isSelected = isSelected
)

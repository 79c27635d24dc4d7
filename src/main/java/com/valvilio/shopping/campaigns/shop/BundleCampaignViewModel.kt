/*
 * Holds observable state for a bundle campaign screen: the campaign paired with its items,
 * separate view states for the section and for navigation, and the latest cart result, next to a
 * CampaignService it creates for itself.
 */
package com.valvilio.shopping.campaigns.shop

import core.BaseViewModel

import bundle.BundleItem

import ui.ViewState

import androidx.lifecycle.MutableLiveData

import com.valvilio.rakutenapi.model.cart.CartResult

import campaignservice.CampaignService

class BundleCampaignViewModel : BaseViewModel() {

    private val campaignService = CampaignService()
    val campaignResults = MutableLiveData<Pair<campaign.BundleCampaign, List<BundleItem>>>()
    val sectionState = MutableLiveData<ViewState>()
    val cartResult = MutableLiveData<CartResult>()
    val navigationState = MutableLiveData<ViewState>()


    class NoResultException : Exception("result is null when fetching bundle campaigns")
}

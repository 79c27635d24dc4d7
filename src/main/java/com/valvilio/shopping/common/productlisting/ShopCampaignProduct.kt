/*
 * Pairs a search doc with its campaign type and an optional shop item, as a kind of Product.
 */
package com.valvilio.shopping.common.productlisting

import com.valvilio.rakutenapi.model.campaign.CampaignType

import jp.co.valvilio.api.globalmall.model.GMShopItem
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs

data class ShopCampaignProduct(val campaignType : CampaignType, val searchDocs: TWSearchDocs, val shopItem: GMShopItem? = null) : Product()

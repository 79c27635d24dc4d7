/*
 * Declares a single callback that receives the shop item that was clicked.
 */
package com.valvilio.shopping.campaigns.shop

import jp.co.valvilio.api.globalmall.model.GMShopItem

interface BundleItemClickListener {
    fun onShopItemClick(shopItem: GMShopItem)
}

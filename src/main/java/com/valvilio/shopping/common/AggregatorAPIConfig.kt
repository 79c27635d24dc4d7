/*
 * Aliases three V2 Endpoint constants, for campaign list, campaign find and shop item get, under
 * shorter names.
 */
package com.valvilio.shopping.common

import com.valvilio.rakutenapi.Endpoint

object AggregatorAPIConfig {
    val CAMPAIGN_CAMPAIGN_LIST = Endpoint.CAMPAIGN_V2_CAMPAIGN_LIST
    val CAMPAIGN_CAMPAIGN_FIND = Endpoint.CAMPAIGN_V2_CAMPAIGN_FIND
    val BRIDGE_SHOP_ITEM_GET = Endpoint.BRIDGE_V2_SHOP_ITEM_GET
}

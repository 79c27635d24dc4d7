/*
 * Draws the lazy-list item at an index by casting that element to GMBadge and handing it to
 * shopBadge.
 */
package com.valvilio.shopping.shop

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import jp.co.valvilio.api.globalmall.model.GMBadge

internal class ShopBadgeListItemContent(val items: List<Any?>) {
    @Composable
    fun LazyItemScope.Content(index: Int) = shopBadge(badge = items[index] as GMBadge)
}

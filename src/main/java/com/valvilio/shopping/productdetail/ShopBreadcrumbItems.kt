/*
 * Adds a breadcrumb row and then a divider to a lazy list for one shop item. Breadcrumb spans
 * built from the item and the shop URL become label and click-action pairs. Each click forwards to
 * the span's own onClick with the binding's root view. The row is full width on a white
 * background.
 */
package com.valvilio.shopping.productdetail

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.valvilio.shopping.common.ui.widget.ComposeBreadCrumb
import com.valvilio.shopping.compose.withWhiteBackground
import com.valvilio.shopping.databinding.ProductDetailContentBinding
import com.valvilio.shopping.productdetail.ui.model.ShopItemUIModel
import com.valvilio.shopping.productdetail.viewhelper.getBreadcrumbSpans

class ShopBreadcrumbItems(
    private val context: android.content.Context,
    private val scope: LazyListScope,
    private val binding: ProductDetailContentBinding,
    private val modifier: Modifier
) : (ShopItemUIModel, String) -> Unit {
    override fun invoke(shopItem: ShopItemUIModel, shopUrl: String) {
        val displayCategoryList = getBreadcrumbSpans(context, shopItem, shopUrl)
            .map {
                // A null label becomes an empty string, so every pair still carries text for the
                // breadcrumb widget.
                Pair(it.first ?: "") {
                    it.second.onClick(binding.root)
                }
            }
        scope.item {
            ComposeBreadCrumb(
                modifier = modifier.fillMaxWidth().withWhiteBackground(),
                items = displayCategoryList
            )
        }
        // The shared divider item follows the breadcrumb, so each call adds two items to the list.
        scope.item(content = ComposableSingletonsProductDetailContentKt.divider)
    }
}

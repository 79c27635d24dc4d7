/*
 * Lays out the product detail screen body inside a column and takes its view models, tab state and
 * view binding from the given fragment. The weight(1f) modifier makes the content fill the height
 * the column has left, over a palette background. Its callbacks lead back into the fragment. A
 * recommendation click shows loading first, then passes the converted product info and the
 * analytics data for the current tab to handleProductAction.
 */
package com.valvilio.shopping.productdetail

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import detailui.ProductDetailContent
import style.ColorPalette

/**
 * The function is private and extends ColumnScope, so it can be called only inside a Column in
 * this file, where weight is available.
 */
@Composable
private fun ColumnScope.CouponBottomBarContent(
    fragment: ProductDetailFragment,
    context: Context,
    updateVisibility: (Boolean, Boolean, Boolean) -> Unit,
    setDisposed: (Boolean) -> Unit
) {
    ProductDetailContent(
        viewModel = fragment.viewModel,
        subscriptionViewModel = fragment.shopSubscriptionViewModel,
        recommendViewModel = fragment.recommendViewModel,
        tabState = fragment.tabState,
        viewBinding = fragment.binding,
        modifier = Modifier
            .background(ColorPalette.Palette20)
            .weight(1f),
        onIndex = updateVisibility,
        setDisposed = setDisposed,
        productDetailActivityOwner = { fragment },
        clearState = { fragment.clearState(context) },
        dynamicTabCallback = { fragment.setDynamicTabs() },
        recommendationClick = { recommendation ->
            fragment.showLoading()
            fragment.handleProductAction(
                context,
                recommendation.transformToBasicProductInfo(),
                recommendation.getAnalyticsData(fragment.productDetailTab)
            )
        },
    )
}

package com.valvilio.shopping.chat.room

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.chat.ui.MultiActionHandler
import app.chat.ui.ShareProductBackAction
import chatui.screenContent
import com.valvilio.shopping.chat.Product
import productdetail.ProductDetailFragment
import shop.ui.ShareProductAction

@Composable
fun ShareProductContent(activity: ShareProductActivity) {
    // Each handler is remembered per activity, so recomposition reuses the same instances.
    screenContent(activity.chatRole,
        onBack = remember(activity) { ShareProductBackAction(activity) },
        onMultiAction = remember(activity) { MultiActionHandler(activity = activity) },
        onAction = remember(activity) { ShareProductAction(activity = activity) })
}

/**
 * Shows the product detail as a dialog fragment tagged "product-info", using the product's own
 * shop URL.
 */
fun openProductInfo(itemId: String, product: Product, activity: ShareProductActivity) {

    val shopUrl = product.shopUrl

    val fragment = ProductDetailFragment.newInstance(
        screenType = ProductDetailFragment.ScreenType.CHAT_SHARE_PRODUCT,
        itemId = itemId,
        shopUrl = shopUrl
    )

    fragment.show(activity.supportFragmentManager, "product-info")
}

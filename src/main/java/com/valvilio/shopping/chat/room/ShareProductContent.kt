/*
 * Builds the product-sharing screen by passing the activity's role and its dismiss, select and
 * cancel handlers to screenContent. openProductInfo shows a product detail fragment in chat-share
 * mode.
 */
package com.valvilio.shopping.chat.room

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.chat.ui.MultiActionHandler
import app.chat.ui.ShareProductBackAction
import app.chat.ui.screenContent
import com.valvilio.shopping.chat.Product
import com.valvilio.shopping.productdetail.ProductDetailFragment
import shop.ui.ShareProductAction

@Composable
fun ShareProductContent(activity: ShareProductActivity) {
    // remember(activity) keeps one handler across recompositions and builds a new one only for a
    // different activity.
    val onProductSelected = remember(activity) { MultiActionHandler(activity, 0) }
    screenContent(activity.chatRole,
        onDismiss = remember(activity) { ShareProductBackAction(activity) },
        onProductSelected = { onProductSelected(it) },
        onCancel = remember(activity) { ShareProductAction(activity, 1) })
}

/**
 * Uses the product's own shopUrl rather than the activity's, and shows the fragment under the
 * "product-info" tag.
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

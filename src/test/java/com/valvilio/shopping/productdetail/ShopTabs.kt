package com.valvilio.shopping.productdetail

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.compose.ui.test.junit4.ComposeTestRule
import app.databinding.ProductDetailShopTabsBinding
import app.deeplink.ActivityLauncher
import backend.idleUntil
import com.valvilio.shopping.App
import com.valvilio.shopping.common.UrlConfig
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The shop tabs under the product (all products, campaigns, categories, contact, share). */
fun Activity.shopTabs(): ProductDetailShopTabsBinding? {
    fun find(view: View): ProductDetailShopTabsBinding? =
        DataBindingUtil.getBinding<ViewDataBinding>(view) as? ProductDetailShopTabsBinding
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
    return find(window.decorView)
}

/** The detail screen of item 30001 (Formosa Tea House's high-mountain oolong), opened as a product card opens it, once its item is loaded. */
fun openOolongDetail(compose: ComposeTestRule): ActivityController<ProductDetailsActivity> {
    val intent = Intent(App.get(), ProductDetailsActivity::class.java)
        .putExtra("product_basic_info", BasicProductInfo("30001", "1001", "Formosa Tea House", "oolong-high-mountain", "tea-house"))
    val screen = Robolectric.buildActivity(ProductDetailsActivity::class.java, intent).setup()
    idleUntil { screen.get().viewModel.itemResult.value != null }
    compose.waitForIdle()
    return screen
}

/** The detail screen a product link opens (the router gets [path] on the mall), once its item is loaded. */
fun openDetailFromLink(compose: ComposeTestRule, path: String): ActivityController<ProductDetailsActivity> {
    // a link tapped in a web page of the app (WebViewFragment hands it to the router)
    val page = Robolectric.buildActivity(Activity::class.java).setup().get()
    ActivityLauncher.openUrl(page, UrlConfig.mallUrlWithScheme + path)
    val intent = shadowOf(page).nextStartedActivity
    assertEquals(ProductDetailsActivity::class.java.name, intent.component?.className)
    val screen = Robolectric.buildActivity(ProductDetailsActivity::class.java, intent).setup()
    idleUntil { screen.get().viewModel.itemResult.value != null }
    compose.waitForIdle()
    return screen
}

package com.valvilio.shopping.productdetail

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.ProductDetailShopTabsBindingImpl
import backend.BackendRule
import backend.tapShown
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.common.UrlConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The share button under the product opens the system chooser with the product's name and its
 * page on the mall.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailShareTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun findBinding(view: View): ProductDetailShopTabsBindingImpl? =
        DataBindingUtil.getBinding<ViewDataBinding>(view) as? ProductDetailShopTabsBindingImpl
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findBinding(group.getChildAt(it)) } }

    @Test
    fun shareOpensTheChooserWithTheProductsText() {
        MemoryKeyStore.install() // the sign-in SDK's key store: the screen asks whether a member is signed in
        val screen = openOolongDetail(compose)
        val activity = screen.get()

        // the shop tabs row under the images and the product: its share button
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasTestTag("product_detail_shop_tabs_section"))
        val tabs = findBinding(activity.window.decorView)!!
        tapShown(tabs.shareTab, "Share")

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val lines = send.getStringExtra(Intent.EXTRA_TEXT)!!.lines()
        assertEquals("High Mountain Oolong Tea 150g", lines.first())
        assertTrue(lines.last(), lines.last().startsWith(UrlConfig.productUrl("tea-house", "oolong-high-mountain")))
        compose.waitForIdle()
        screen.pause().stop().destroy()
    }
}

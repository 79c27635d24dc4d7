package com.valvilio.shopping.productdetail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.recyclerview.widget.RecyclerView
import backend.BackendRule
import backend.idleUntil
import backend.tapShown
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import product.info.LimitedQuantityFragment

/**
 * A product with an add-on campaign offers its sub items on its detail screen: its `#show_addon` link opens that
 * screen, whose add-on widget lists the sub items the backend's add-on rule gives the oolong (two teas of the same
 * shop). A sub item tapped there opens as a sheet of its own, and the page behind it keeps its product.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailAddOnTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun addOnLinkListsTheSubItemsAndASubItemOpensInItsOwnSheet() {
        MemoryKeyStore.install()
        val screen = openDetailFromLink(compose, "/shop/tea-house/product/oolong-high-mountain/#show_addon")
        val activity = screen.get()
        assertEquals("30001", activity.viewModel.itemResult.value!!.itemId)
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ProductDetailFragment>().first()
        val list = fragment.binding.addOnListing.getChildAt(0) as RecyclerView
        idleUntil { (list.adapter?.itemCount ?: 0) == 2 }
        // the widget sits in the page's content, above the shop tabs; its row scrolls sideways
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasTestTag("product_detail_shop_tabs_section"))
        compose.waitForIdle()
        assertTrue(list.texts().toString(), "Dong Ding Oolong Tea 150g" in list.texts())

        list.scrollToPosition(1)
        compose.waitForIdle()
        assertTrue(list.texts().toString(), "Sun Moon Lake Black Tea 75g" in list.texts())

        // that sub item opens as a sheet with its own product; the page still shows the oolong
        tapShown(list.findViewHolderForAdapterPosition(1)!!.itemView)
        idleUntil { activity.supportFragmentManager.fragments.any { it is ProductDetailFragment && it.showsDialog } }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<ProductDetailFragment>().single { it.showsDialog }
        idleUntil { sheet.viewModel.itemResult.value != null }
        assertEquals("30003", sheet.viewModel.itemResult.value!!.itemId)
        assertEquals("30001", activity.viewModel.itemResult.value!!.itemId)
        assertEquals("30001", fragment.viewModel.itemResult.value!!.itemId)
        compose.waitForIdle()
        screen.pause().stop().destroy()
    }

    @Test
    fun addOnCartButtonOpensAPickerWhoseVariantCarriesItsId() {
        MemoryKeyStore.install()
        val screen = openDetailFromLink(compose, "/shop/tea-house/product/oolong-high-mountain/#show_addon")
        val activity = screen.get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ProductDetailFragment>().first()
        val list = fragment.binding.addOnListing.getChildAt(0) as RecyclerView
        idleUntil { (list.adapter?.itemCount ?: 0) == 2 }
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasTestTag("product_detail_shop_tabs_section"))
        compose.waitForIdle()

        // the Dong Ding oolong's cart button opens its variant picker with its one weight chosen; that variant's id
        // is what the picker's add to cart puts in the cart item
        tapShown(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.discountText))
        idleUntil { activity.supportFragmentManager.fragments.any { it is LimitedQuantityFragment } }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<LimitedQuantityFragment>().single()
        val chosen = sheet.viewModel.variantPairLive.value!!
        assertEquals(listOf("150g"), chosen.first.variantNameList)
        assertEquals("30002-v1", chosen.second?.itemVariantId)
        assertEquals(null, chosen.second?.imageUrl)
        sheet.dismiss()
        compose.waitForIdle()
        screen.pause().stop().destroy()
    }
}

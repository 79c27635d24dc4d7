package com.valvilio.shopping.productdetail

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.LinearLayout
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.product.image.SpannableItemsTextView
import backend.BackendRule
import backend.idleUntil
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.category.Category
import com.valvilio.shopping.search.result.SearchResultActivity
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A product in two of its shop's category paths: besides the first path, the detail lists the other
 * as a breadcrumb (Gifts > Tea Gift Sets) whose category opens the shop's search in that category, which finds that
 * category's items.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailCategoryBreadcrumbTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun breadcrumbCategoryOpensTheShopSearchInIt() {
        MemoryKeyStore.install()
        val intent = Intent(App.get(), ProductDetailsActivity::class.java)
            .putExtra("product_basic_info", BasicProductInfo("30001", "1001", "Formosa Tea House", "oolong-high-mountain", "tea-house"))
        val screen = Robolectric.buildActivity(ProductDetailsActivity::class.java, intent).setup()
        val activity = screen.get()
        val content = (activity.supportFragmentManager.findFragmentById(R.id.product_detail_container) as ProductDetailFragment).binding
        val related = content.root.findViewById<LinearLayout>(R.id.relatedShopCategories)
        idleUntil { related.childCount > 0 }
        compose.waitForIdle()

        val breadcrumb = (related.getChildAt(0) as LinearLayout).getChildAt(0) as SpannableItemsTextView
        val text = breadcrumb.text as Spanned
        assertEquals("Gifts  \u276f  Tea Gift Sets", text.toString())
        val category = text.getSpans(0, text.length, ClickableSpan::class.java)
            .single { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == "Tea Gift Sets" }
        category.onClick(breadcrumb)

        val search = shadowOf(activity).nextStartedActivity
        assertEquals(SearchResultActivity::class.java.name, search.component?.className)
        assertEquals(Category("S111", "Tea Gift Sets"), search.getParcelableExtra<Category>("search_shop_category"))
        // the search holds the shop's items of that category alone
        val results = Robolectric.buildActivity(SearchResultActivity::class.java, search).setup().get()
        idleUntil { !results.viewModel.searchProductList.value.isNullOrEmpty() }
        assertEquals(setOf("30001", "30007"), results.viewModel.searchProductList.value?.map { it.productInfo.itemId }?.toSet())
        screen.pause().stop().destroy()
    }
}

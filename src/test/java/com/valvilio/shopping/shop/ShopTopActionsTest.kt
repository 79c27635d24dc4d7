package com.valvilio.shopping.shop

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import app.review.ReviewListFragment
import backend.BackendRule
import backend.idleUntil
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.rakutenapi.model.review.ReviewListRequest
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.chat.room.ChatRoomActivity
import com.valvilio.shopping.chat.room.ChatRoomParameter
import com.valvilio.shopping.chat.room.ShopUrlParameter
import com.valvilio.shopping.review.ReviewListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shop.top.ShopTopViewModel

/**
 * The shop top's rating, chat and share buttons (jobs 5.6, 5.7, 5.8), tapped once the shop top of
 * tea-house has loaded: each starts what the program starts for it.
 */
@RunWith(RobolectricTestRunner::class)
class ShopTopActionsTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /** The shop top as ShopTopIntentFactory opens it, once the button named by [tag] is shown. */
    private fun openShopTopUntil(tag: String): ShopTopActivity {
        MemoryKeyStore.install()
        val intent = ShopTopActivity.ShopTopIntentFactory.createIntent(App.get(), "tea-house")
        val activity = Robolectric.buildActivity(ShopTopActivity::class.java, intent).setup().get()
        idleUntil { compose.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty() }
        return activity
    }

    @Test
    fun ratingListsTheShopsReviews() {
        val shopTop = openShopTopUntil("shop_top_shop_rating_section")
        compose.onNodeWithTag("shop_top_shop_rating_section").performClick()
        val intent = shadowOf(shopTop).nextStartedActivity
        assertEquals(ReviewListActivity::class.java.name, intent.component?.className)
        assertEquals(ReviewListRequest.ReviewType.SHOP, intent.getSerializableExtra("review_type"))

        val reviews = Robolectric.buildActivity(ReviewListActivity::class.java, intent).setup().get()
        fun fragment() = reviews.supportFragmentManager.findFragmentById(R.id.fragment_container) as ReviewListFragment?
        idleUntil { fragment()?.viewModel?.reviews?.value != null }
        // the five reviews the stand-in holds for the items of tea-house, newest first
        assertEquals("5", fragment()!!.viewModel.reviews.value!!.reviewCount)
        val titles = fragment()!!.pagingConcatAdapterHelper.dataAdapter!!.dataList.map { it.title }
        assertEquals(setOf("Lovely aroma", "Good tea", "Best black tea", "Great gift", "Too sweet"), titles.toSet())
    }

    @Test
    fun chatButtonOpensTheShopsChatRoom() {
        val shopTop = openShopTopUntil("shop_top_chat_tab_button")
        compose.onNodeWithTag("shop_top_chat_tab_button").performClick()
        val intent = shadowOf(shopTop).nextStartedActivity
        assertEquals(ChatRoomActivity::class.java.name, intent.component?.className)
        assertEquals(ShopUrlParameter("tea-house"), intent.getParcelableExtra<ChatRoomParameter>("chatRoomParameter"))
    }

    @Test
    fun shareButtonSharesTheShopsLink() {
        val shopTop = openShopTopUntil("shop_top_share_tab_button")
        idleUntil { ViewModelProvider(shopTop)[ShopTopViewModel::class.java].shopName != null }
        compose.onNodeWithTag("shop_top_share_tab_button").performClick()
        val chooser = shadowOf(shopTop).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("Formosa Tea House") && text.contains("tea-house"))
    }
}

package com.valvilio.shopping.productdetail

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.bookmark2.BookmarkManager
import backend.BackendRule
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.common.UrlConfig
import com.valvilio.shopping.memberservice.IdService
import com.valvilio.shopping.wishlist.WishListActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A signed-in member bookmarks the product from its detail screen (job 4.4): the bookmark button adds it to the
 * member's wish list on the backend, and the snack bar that confirms it opens the wish list.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailBookmarkTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val idService = IdService(backend)

    @After
    fun signOutAndStop() = idService.signOutAndStop()

    @Test
    fun bookmarkAddsTheProductAndItsSnackBarOpensTheWishList() {
        MemoryKeyStore.install()
        idService.start()
        BookmarkManager.bookmarkIdsState.value = emptySet() // a new process knows no bookmarks yet
        // the member signs in from the member menu
        idService.signInFromMemberMenu()

        val screen = openOolongDetail(compose)
        compose.onNodeWithTag("product_detail_item_bookmark_button").performClick()
        idService.await { BookmarkManager.bookmarkIdsFlow.value.takeIf { "30001" in it } }
        compose.waitForIdle()

        // the member's bookmarks on the backend hold the item
        BookmarkManager.bookmarkIdsState.value = emptySet()
        runBlocking { BookmarkManager.fetchBookmarkList() }
        assertTrue("30001" in BookmarkManager.bookmarkIdsFlow.value)

        // the snack bar confirms it; its action opens the wish list
        compose.onNodeWithText(App.get().getString(R.string.bookmark_success_add)).assertExists()
        compose.onNodeWithText(App.get().getString(R.string.bookmark_view_action)).performClick()
        val wishList = shadowOf(screen.get()).nextStartedActivity
        assertEquals(WishListActivity::class.java.name, wishList.component?.className)
        assertEquals(UrlConfig.BOOKMARK_PRODUCT_URL, wishList.getStringExtra("BookmarkURL"))
        screen.pause().stop().destroy()
        compose.waitForIdle()
    }
}

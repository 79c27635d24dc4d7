package com.valvilio.shopping.productdetail

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.bookmark2.BookmarkManager
import backend.BackendRule
import com.valvilio.authentication.sdk.IdSdkLoginActivity
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.memberservice.IdService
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
 * Bookmark the product from its detail screen while signed out (jobs 4.4, 10.2): the bookmark button opens the login
 * with the bookmark pending; after sign-in the login brings it back to the detail screen, which adds it.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailPendingBookmarkTest {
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
    fun signedOutBookmarkIsAddedAfterSignIn() {
        MemoryKeyStore.install()
        idService.start()
        BookmarkManager.bookmarkIdsState.value = emptySet() // a new process knows no bookmarks yet

        // the shopper is signed out: the bookmark button opens the login with the bookmark pending
        val screen = openOolongDetail(compose)
        compose.onNodeWithTag("product_detail_item_bookmark_button").performClick()
        val login = idService.await { shadowOf(screen.get()).nextStartedActivity }
        assertEquals(IdSdkLoginActivity::class.java.name, login.component?.className)

        // the member signs in; the login brings the pending bookmark back to the detail screen
        val (loginScreen, _) = idService.signIn(login)
        val back = idService.await { shadowOf(loginScreen.get()).nextStartedActivity }
        assertEquals(ProductDetailsActivity::class.java.name, back.component?.className)
        screen.newIntent(back)
        idService.await(60) { BookmarkManager.bookmarkIdsFlow.value.takeIf { "30001" in it } }
        compose.waitForIdle()

        // the member's bookmarks on the backend hold the item, and the snack bar confirms it
        BookmarkManager.bookmarkIdsState.value = emptySet()
        runBlocking { BookmarkManager.fetchBookmarkList() }
        assertTrue("30001" in BookmarkManager.bookmarkIdsFlow.value)
        compose.onNodeWithText(App.get().getString(R.string.bookmark_success_add)).assertExists()
        screen.pause().stop().destroy()
        compose.waitForIdle()
    }
}

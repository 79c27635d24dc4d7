package com.valvilio.shopping.search.result

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import app.bookmark2.BookmarkManager
import app.deeplink.ActivityLauncher
import app.search.filter.SearchSettings
import app.settings.FeatureFlags
import app.subscription.BookmarkApi
import backend.BackendRule
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
import com.valvilio.shopping.memberservice.IdService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Bookmark a product from its search result card (job 10.2) while signed in: the card's heart adds the item to the
 * member's bookmarks on the backend, and the results say so.
 */
@RunWith(RobolectricTestRunner::class)
class ResultCardBookmarkTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val idService = IdService(backend)

    /**
     * The bookmarks as a new process has them: none known, a fetch due, the bookmark client not made yet (the test
     * classes share one class loader, so another test's would stay, calling that test's stopped backend).
     */
    private fun newProcessBookmarks() {
        BookmarkManager.bookmarkIdsState.value = emptySet()
        BookmarkManager.shouldUpdateBookmarks = true
        val client = BookmarkApi::class.java.getDeclaredField("client\$delegate").apply { isAccessible = true }
        client.set(BookmarkManager.bookmarkApi, client.get(BookmarkApi()))
    }

    @After
    fun signOutAndStop() {
        idService.signOutAndStop()
        newProcessBookmarks()
    }

    @Test
    fun signedInHeartBookmarksTheItem() {
        newProcessBookmarks()
        MemoryKeyStore.install()
        idService.start()
        val connectivity = App.get().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        // the member signs in from the member menu's login row
        val menu = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FeatureFlags.launchLogin(menu, null, 6)
        idService.signIn(idService.await { shadowOf(menu).nextStartedActivity })

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityLauncher.openSearchResult(host, ActivityLauncher.SearchParams(null, "oolong", SearchSettings()))
        val results = Robolectric.buildActivity(SearchResultActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val products = idService.await { results.viewModel.searchProductList.value }
        compose.waitForIdle()

        // the heart of item 30002's card
        val card = products.indexOfFirst { it.productInfo.itemId == "30002" }
        compose.onAllNodesWithTag("addToBookmarkBtn")[card].assertIsDisplayed().performClick()
        idService.await(60) { BookmarkManager.bookmarkIdsFlow.value.takeIf { "30002" in it } }
        // the heart's outcome, at the bottom of the results
        compose.waitForIdle()
        compose.onNodeWithText("Added to your wish list").assertIsDisplayed()

        // the member's bookmarks on the backend hold the item
        BookmarkManager.bookmarkIdsState.value = emptySet()
        runBlocking { BookmarkManager.fetchBookmarkList() }
        assertTrue("30002" in BookmarkManager.bookmarkIdsFlow.value)
    }
}

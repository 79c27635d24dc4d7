package com.valvilio.shopping.search.result

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.bookmark.action2.BookmarkIntentLauncher
import app.bookmark2.BookmarkManager
import app.deeplink.ActivityLauncher
import app.search.filter.SearchSettings
import backend.BackendRule
import com.valvilio.authentication.sdk.IdSdkLoginActivity
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
import com.valvilio.shopping.memberservice.IdService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Bookmark a product from search results while signed out (job 10.2): the bookmark's login gate sends the shopper to
 * sign in with the bookmark pending; after sign-in the results screen gets it back and adds it to the member's bookmarks.
 */
@RunWith(RobolectricTestRunner::class)
class PendingBookmarkTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    private val idService = IdService(backend)

    @After
    fun signOutAndStop() = idService.signOutAndStop()

    @Test
    fun signedOutBookmarkIsAddedAfterSignIn() {
        MemoryKeyStore.install()
        idService.start()
        // a working network, which the bookmark checks for
        val connectivity = App.get().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityLauncher.openSearchResult(host, ActivityLauncher.SearchParams(null, "oolong", SearchSettings()))
        val results = Robolectric.buildActivity(SearchResultActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val product = idService.await { results.get().viewModel.searchProductList.value }
            .first { it.productInfo.itemId == "30002" }.productInfo

        // the bookmark of a signed-out shopper: the sign-in screen opens with the bookmark pending
        BookmarkIntentLauncher(results.get()) {}.invoke(product)
        val login = idService.await {
            generateSequence { shadowOf(results.get()).nextStartedActivity }
                .firstOrNull { it.component?.className == IdSdkLoginActivity::class.java.name }
        }

        // the member signs in; the sign-in screen brings the pending bookmark back to the results screen
        val (screen, _) = idService.signIn(login)
        val back = idService.await { shadowOf(screen.get()).nextStartedActivity }
        assertEquals(SearchResultActivity::class.java.name, back.component?.className)
        results.newIntent(back)
        idService.await(60) { BookmarkManager.bookmarkIdsFlow.value.takeIf { "30002" in it } }

        // the member's bookmarks on the backend hold the item
        BookmarkManager.bookmarkIdsState.value = emptySet()
        runBlocking { BookmarkManager.fetchBookmarkList() }
        assertTrue("30002" in BookmarkManager.bookmarkIdsFlow.value)
    }
}

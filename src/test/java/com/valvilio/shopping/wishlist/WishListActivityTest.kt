package com.valvilio.shopping.wishlist

import android.content.Intent
import android.os.Looper
import app.bookmark2.AppConfig
import app.deeplink.ActivityLauncher
import backend.BackendRule
import bookmark.BookmarkHostFragment
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
import com.valvilio.shopping.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A wish-list link opened in the app shows the wish-list page (bookmarked items and shops). */
@RunWith(RobolectricTestRunner::class)
class WishListActivityTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @Test
    fun wishListLinkOpensTheWishListPage() {
        MemoryKeyStore.install() // the sign-in SDK's key store; no session is stored
        val intent = Intent(App.get(), HomeActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()

        val url = AppConfig.bookmarkUrl
        ActivityLauncher.openUrl(home, url)
        val started = shadowOf(home).nextStartedActivity
        assertEquals(WishListActivity::class.java.name, started.component?.className)
        assertEquals(url, started.getStringExtra("BookmarkURL"))

        val wishList = Robolectric.buildActivity(WishListActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = wishList.supportFragmentManager.findFragmentByTag("BookmarkHostFragment") as BookmarkHostFragment
        assertEquals(url, shadowOf(page.webView).lastLoadedUrl)
    }
}

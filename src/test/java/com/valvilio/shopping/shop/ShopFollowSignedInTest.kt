package com.valvilio.shopping.shop

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.ViewModelProvider
import backend.BackendRule
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
import com.valvilio.shopping.memberservice.IdService
import java.net.URL
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import shop.top.ShopFollowToggleCallback
import shop.top.ShopTopFragment
import shop.top.ShopTopViewModel

/**
 * Following a shop (jobs 5.3, 10.3) once signed in: the login brings the follow request back to the shop top, which
 * follows the shop on the backend and subscribes the member's e-mail address (from the member profile) to the shop's
 * newsletter; the follow button then unfollows it and ends the subscription.
 */
@RunWith(RobolectricTestRunner::class)
class ShopFollowSignedInTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    private val idService = IdService(backend)

    @After
    fun signOutAndStop() = idService.signOutAndStop()

    /** how many members the backend has following shop 1001 (tea-house) */
    private fun followers() = JSONObject(URL(backend.server.baseUrl + "v1/bookmark/shop/subscriber-count?shopId=1001").readText())
        .getJSONArray("shopSubscriberCounts").getJSONObject(0).getInt("subscriberCount")

    @Test
    fun signedInMemberFollowsAndUnfollowsTheShop() {
        MemoryKeyStore.install()
        idService.start()
        val connectivity = App.get().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        val intent = ShopTopActivity.ShopTopIntentFactory.createIntent(App.get(), "tea-house")
        val shopTop = Robolectric.buildActivity(ShopTopActivity::class.java, intent).setup()
        idService.await { ViewModelProvider(shopTop.get())[ShopTopViewModel::class.java].merchantId }
        val fragment = shopTop.get().supportFragmentManager.findFragmentByTag("shopTop") as ShopTopFragment
        assertEquals(0, followers())

        // follow while signed out: the login opens; the member signs in and it brings the follow back to the shop top
        ShopFollowToggleCallback(fragment)(true)
        val login = idService.await { shadowOf(shopTop.get()).nextStartedActivity }
        val (screen, _) = idService.signIn(login)
        shopTop.newIntent(idService.await { shadowOf(screen.get()).nextStartedActivity })
        idService.await(60) { fragment.shopBookmarkViewModel.isFollowingLive.value?.takeIf { it } }
        assertEquals(1, followers())
        idService.await { backend.server.newsletterSubscribers("1001").takeIf { it.isNotEmpty() } }
        assertEquals(setOf("mei.lin@mail.example"), backend.server.newsletterSubscribers("1001"))

        // the follow button again, signed in: the shop is unfollowed
        ShopFollowToggleCallback(fragment)(false)
        idService.await(60) { fragment.shopBookmarkViewModel.isFollowingLive.value?.takeIf { !it } }
        assertEquals(0, followers())
        idService.await { backend.server.newsletterSubscribers("1001").takeIf { it.isEmpty() } }

        // and once more: the shop is followed again, then unfollowed
        ShopFollowToggleCallback(fragment)(true)
        idService.await(60) { fragment.shopBookmarkViewModel.isFollowingLive.value?.takeIf { it } }
        assertEquals(1, followers())
        ShopFollowToggleCallback(fragment)(false)
        idService.await(60) { fragment.shopBookmarkViewModel.isFollowingLive.value?.takeIf { !it } }
        idService.await { backend.server.newsletterSubscribers("1001").takeIf { it.isEmpty() } }
    }
}

package com.valvilio.shopping.shop

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.ViewModelProvider
import backend.BackendRule
import backend.idleUntil
import com.valvilio.authentication.sdk.IdSdkLoginActivity
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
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
 * Following a shop from its top page (job 5.3) while signed out opens the login screen, which is
 * to bring the member back to the shop top with the follow request.
 */
@RunWith(RobolectricTestRunner::class)
class ShopFollowTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @Test
    fun signedOutFollowOpensTheLoginThatComesBackToFollow() {
        MemoryKeyStore.install() // the sign-in SDK's key store; no session is stored, so the shopper is signed out
        val intent = ShopTopActivity.ShopTopIntentFactory.createIntent(App.get(), "tea-house")
        val shopTop = Robolectric.buildActivity(ShopTopActivity::class.java, intent).setup().get()
        idleUntil { ViewModelProvider(shopTop)[ShopTopViewModel::class.java].merchantId != null }

        // the device is online (the follow checks for a validated internet connection)
        val connectivity = App.get().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })

        // the follow button's callback, as the shop top screen is given it (its onFollowClicked)
        val fragment = shopTop.supportFragmentManager.findFragmentByTag("shopTop") as ShopTopFragment
        ShopFollowToggleCallback(fragment)(true)
        var login: Intent? = null
        idleUntil { shadowOf(shopTop).nextStartedActivity?.also { login = it } != null }
        assertEquals(IdSdkLoginActivity::class.java.name, login!!.component?.className)
        val back = login!!.getParcelableExtra<Intent>("redirect_intent")!!
        assertEquals(ShopTopActivity::class.java.name, back.component?.className)
        assertEquals("add_shop_to_bookmark", back.getStringExtra("request_type"))
    }
}

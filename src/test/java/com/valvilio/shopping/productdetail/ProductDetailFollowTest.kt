package com.valvilio.shopping.productdetail

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import backend.BackendRule
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
import com.valvilio.shopping.memberservice.IdService
import org.junit.After
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * A signed-in member follows the product's shop from the shop's title bar above the product (job 5.3): the
 * follow button adds the shop to the member's followed shops on the backend and then reads as followed, also
 * when the page opens again.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailFollowTest {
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
    fun followButtonFollowsTheShop() {
        MemoryKeyStore.install()
        idService.start()
        // the member signs in from the member menu
        idService.signInFromMemberMenu()
        val connectivity = App.get().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })

        val screen = openDetailFromLink(compose, "/shop/mountain-outdoor/product/sleeping-bag/")
        compose.onNodeWithText("Mountain Outdoor").assertIsDisplayed()
        compose.onNodeWithText("Follow").assertIsDisplayed().performClick()
        idService.await { compose.onAllNodes(hasText("Following")).fetchSemanticsNodes().takeIf { it.isNotEmpty() } }
        screen.pause().stop().destroy()
        compose.waitForIdle()

        // the page opened again reads the shop as followed, from the backend
        val again = openDetailFromLink(compose, "/shop/mountain-outdoor/product/sleeping-bag/")
        idService.await { compose.onAllNodes(hasText("Following")).fetchSemanticsNodes().takeIf { it.isNotEmpty() } }
        compose.onNodeWithText("Following").assertIsDisplayed()
        again.pause().stop().destroy()
        compose.waitForIdle()
    }
}

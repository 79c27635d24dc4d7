package com.valvilio.shopping.productdetail

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performScrollToIndex
import backend.BackendRule
import backend.idleUntil
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.valvilio.authentication.sdk.MemoryKeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The banner ad ends the detail page: built once the page has a width, it asks for the app's ad
 * unit in an adaptive banner as wide as the page.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailAdTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun findAd(view: View): AdManagerAdView? = view as? AdManagerAdView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findAd(group.getChildAt(it)) } }

    @Test
    fun theDetailPageEndsWithTheBannerAd() {
        MemoryKeyStore.install() // the sign-in SDK's key store: the screen asks whether a member is signed in
        val screen = openOolongDetail(compose)
        val activity = screen.get()

        // the last row: after the shop's title, the product's name, the images, the rating, the product's
        // content, the shop tabs and the recommendations (their header and the item's six recommended items, two a row)
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ProductDetailFragment>().first()
        idleUntil { fragment.recommendViewModel.loadingView.value == false }
        compose.onAllNodes(hasScrollToIndexAction())[0].performScrollToIndex(6 + 1 + 3)
        val ad = findAd(activity.window.decorView)!!
        assertEquals("/00000000/AD_UNIT_ID_PLACEHOLDER", ad.adUnitId)
        val metrics = activity.resources.displayMetrics
        assertEquals((metrics.widthPixels / metrics.density).toInt(), ad.adSizes.single().width)
        assertNotNull(ad.loadedRequest)
        compose.waitForIdle()
        screen.pause().stop().destroy()
    }
}

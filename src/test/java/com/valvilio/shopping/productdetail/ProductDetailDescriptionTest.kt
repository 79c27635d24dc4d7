package com.valvilio.shopping.productdetail

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import backend.BackendRule
import backend.idleUntil
import backend.tapShown
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.common.ui.html.FullScreenDescriptionDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The detail page shows the product's description; its button opens the description full screen.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailDescriptionTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun findWebView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findWebView(group.getChildAt(it)) } }

    @Test
    fun descriptionShowsAndOpensFullScreen() {
        MemoryKeyStore.install() // the sign-in SDK's key store: the screen asks whether a member is signed in
        val screen = openOolongDetail(compose)
        val activity = screen.get()

        val description = "Hand-picked high mountain oolong from Alishan." // the catalog's
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.product_detail_container) as ProductDetailFragment
        val view = fragment.binding.productDescription.binding
        assertTrue(shadowOf(view.descriptionWebView).lastLoadDataWithBaseURL.data.contains(description))

        // its full-description button
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasTestTag("product_detail_content_section"))
        tapShown(view.thumbnailImage)
        assertEquals(App.get().getString(R.string.product_detail_full_screen_description_title), view.thumbnailImage.contentDescription)
        idleUntil { activity.supportFragmentManager.findFragmentByTag("overlay_full_screen_description_dialog")?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("overlay_full_screen_description_dialog") as FullScreenDescriptionDialog
        assertTrue(shadowOf(findWebView(dialog.requireView())!!).lastLoadDataWithBaseURL.data.contains(description))
        compose.waitForIdle()
        screen.pause().stop().destroy()
    }
}

package com.valvilio.shopping.productdetail

import android.os.Looper
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.performClick
import backend.BackendRule
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.productdetail.carousel.model.CarouselUiModel
import com.valvilio.shopping.productdetail.gallery.GalleryActivity
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The product's images head the detail page; tapping one opens the full-screen gallery with them.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailImagesTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun tappingAnImageOpensTheGalleryWithTheProductsImages() {
        MemoryKeyStore.install() // the sign-in SDK's key store: the screen asks whether a member is signed in
        val screen = openOolongDetail(compose)
        val activity = screen.get()

        // the first page of the image pager near the top of the page (a pager in the page's list); its taps are debounced (none in
        // the first second of uptime, each run 225 ms later)
        val mainLooper = shadowOf(Looper.getMainLooper())
        mainLooper.idleFor(Duration.ofSeconds(1))
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasScrollToIndexAction() and hasAnyAncestor(hasScrollToIndexAction())))[0].performClick()
        mainLooper.idleFor(Duration.ofMillis(225))
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, started.component?.className)
        @Suppress("DEPRECATION")
        val images = started.getParcelableArrayListExtra<CarouselUiModel>("all_image")!!
        val catalog = "https://img.shop.example/oolong-high-mountain/"
        assertEquals(listOf("${catalog}1.jpg", "${catalog}2.jpg"), images.map { it.imgUrl })
        compose.waitForIdle()
        screen.pause().stop().destroy()

        // the gallery shows them under the product's name
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, started).setup()
        compose.onNodeWithTag("product_detail_gallery_count_label").assertTextEquals("1 / 2")
        compose.onNodeWithText("High Mountain Oolong Tea 150g").assertExists()
        gallery.pause().stop().destroy()
    }
}

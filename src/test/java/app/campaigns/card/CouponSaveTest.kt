package app.campaigns.card

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import backend.BackendRule
import backend.assertShown
import backend.tapShown
import com.valvilio.authentication.sdk.IdSdkLoginActivity
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.memberservice.IdService
import com.valvilio.shopping.productdetail.ProductDetailFragment
import com.valvilio.shopping.productdetail.ProductDetailsActivity
import com.valvilio.shopping.productdetail.openOolongDetail
import com.valvilio.shopping.productdetail.viewhelper.campaign.CouponCampaignView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Saving a shop coupon from the product detail screen (job 4.11/6.4): the coupon section lists the item's shop
 * coupons as cards; signed out, a card's save button opens the login screen, which comes back to the detail screen
 * with the coupon; signed in, the detail screen saves the coupon at the coupon service and the button says so.
 */
@RunWith(RobolectricTestRunner::class)
class CouponSaveTest {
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
    fun couponCardsSaveButtonSavesTheShopCoupon() {
        MemoryKeyStore.install()
        idService.start()
        val connectivity = App.get().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        val screen = openOolongDetail(compose)
        val detail = screen.get()
        val fragment = detail.supportFragmentManager.findFragmentById(R.id.product_detail_container) as ProductDetailFragment

        // the coupon section of the page's content opens on its card: the shop's coupon for the item
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasTestTag("product_detail_content_section"))
        val section = fragment.binding.couponExpandable
        assertShown(section.binding.titleText, App.get().getString(R.string.product_detail_coupon))
        tapShown(section)
        val card = (section.childView as CouponCampaignView).couponViewBindings.single()
        assertShown(card.couponTitle, "Tea lovers' coupon")
        assertShown(card.couponCode, "Coupon code: TEA50")
        val save = card.couponButton
        tapShown(save, App.get().getString(R.string.save_coupon))

        // signed out: the login screen, to come back to the detail screen with the coupon
        val login = idService.await { shadowOf(detail).nextStartedActivity }
        assertEquals(IdSdkLoginActivity::class.java.name, login.component?.className)
        val (loginScreen, _) = idService.signIn(login)
        val back = idService.await { shadowOf(loginScreen.get()).nextStartedActivity }
        assertEquals(ProductDetailsActivity::class.java.name, back.component?.className)
        assertEquals(listOf("campaign_save_coupon", "TEA50"), listOf(back.getStringExtra("request_type"), back.getStringExtra("coupon_code")))
        screen.newIntent(back)
        idService.await { save.text.toString().takeIf { it == App.get().getString(R.string.coupon_claimed) } }

        screen.pause().stop().destroy()
    }
}

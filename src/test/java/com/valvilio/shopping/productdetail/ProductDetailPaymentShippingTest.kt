package com.valvilio.shopping.productdetail

import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import backend.BackendRule
import backend.idleUntil
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.R
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The detail page's payment and shipping rows (job 4.7) open the sheet that lists the methods the
 * item offers, with the names the shop gives them; its return-policy row shows the shop's policy.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailPaymentShippingTest {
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
    fun paymentAndShippingRowsOpenTheirSheets() {
        MemoryKeyStore.install() // the sign-in SDK's key store: the screen asks whether a member is signed in
        val screen = openOolongDetail(compose)
        val activity = screen.get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.product_detail_container) as ProductDetailFragment
        val payment = fragment.binding.root.findViewById<View>(R.id.vb_payment_options)
        val shipping = fragment.binding.root.findViewById<View>(R.id.vb_shipping_options)
        idleUntil { payment.visibility == View.VISIBLE && shipping.visibility == View.VISIBLE }

        payment.performClick()
        // Formosa Tea House's payment methods in the catalog
        idleUntil { compose.onAllNodesWithText("Credit card").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Payment methods").assertExists()
        compose.onNodeWithText("Pay at a convenience store").assertExists()
        (activity.supportFragmentManager.findFragmentByTag("PaymentShippingBottomSheet") as ProductDetailSheet).closeSheet()

        shipping.performClick()
        idleUntil { compose.onAllNodesWithText("Overseas air mail").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Shipping methods").assertExists()
        assertTrue(compose.onAllNodesWithText("Home delivery").fetchSemanticsNodes().isNotEmpty())
        screen.pause().stop().destroy()
    }

    @Test
    fun returnPolicyRowShowsTheShopsPolicy() {
        MemoryKeyStore.install()
        val screen = openOolongDetail(compose)
        val activity = screen.get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.product_detail_container) as ProductDetailFragment
        val returnPolicy = fragment.binding.root.findViewById<View>(R.id.vb_return_policy)
        idleUntil { returnPolicy.visibility == View.VISIBLE }

        returnPolicy.performClick()
        // the sheet's page, read off the view tree: Compose in a dialog that hosts an Android view never reports idle under Robolectric
        val page = { activity.supportFragmentManager.findFragmentByTag("HtmlContentSheet")?.view?.let { findWebView(it) }?.let { shadowOf(it).lastLoadData } }
        idleUntil { page() != null }
        val html = String(Base64.decode(page()!!.data, Base64.DEFAULT))
        assertTrue(html.contains("Unopened packs may be returned within seven days of delivery.")) // the catalog's
        screen.pause().stop().destroy()
    }
}

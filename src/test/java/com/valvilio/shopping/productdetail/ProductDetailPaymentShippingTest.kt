package com.valvilio.shopping.productdetail

import android.view.View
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

/**
 * The detail page's payment and shipping rows (job 4.7) open the sheet that lists the methods the
 * item offers, with the names and descriptions the shop gives them.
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
}

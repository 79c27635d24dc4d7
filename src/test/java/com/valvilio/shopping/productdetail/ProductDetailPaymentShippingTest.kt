package com.valvilio.shopping.productdetail

import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToIndex
import backend.BackendRule
import backend.idleUntil
import com.squareup.moshi.Moshi
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.rakutenapi.model.ShippingMethod
import com.valvilio.shopping.R
import org.junit.Assert.assertEquals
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
 * Under them, the banks of the credit card installments and the countries the item ships to abroad
 * open their sheets.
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

    /** The texts of a list's rows, as they show in a sheet (tagged with its class's name). */
    private fun rows(screen: ProductDetailsActivity, tag: String, list: Int, text: (View) -> String) =
        (screen.supportFragmentManager.findFragmentByTag(tag)?.view?.findViewById<RecyclerView>(list))?.let { rows ->
            (0 until rows.childCount).map { text(rows.getChildAt(it)) }
        }.orEmpty()

    /** Scrolls the detail list down, row by row, until [view] shows. */
    private fun scrollTo(view: View) {
        val list = compose.onAllNodes(hasScrollToIndexAction())[0]
        var index = 0
        while (!view.isShown && index < 10) {
            list.performScrollToIndex(index++)
            compose.waitForIdle()
        }
    }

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

    @Test
    fun installmentBanksRowOpensTheBanks() {
        MemoryKeyStore.install()
        val screen = openOolongDetail(compose)
        val activity = screen.get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.product_detail_container) as ProductDetailFragment
        val banks = fragment.binding.root.findViewById<TextView>(R.id.vb_installment)
        idleUntil { banks.visibility == View.VISIBLE }
        scrollTo(banks)
        assertTrue(banks.isShown)
        assertTrue(banks.width > 0 && banks.height > 0)
        assertEquals("Banks for installments", banks.text.toString())

        banks.performClick()
        // the catalog's credit card installments: the banks of its 3 and 6 terms, each once
        idleUntil { rows(activity, "ApplicableBanksSheet", R.id.rv_bank_logo_list) { (it as TextView).text.toString() }.size == 2 }
        assertEquals(listOf("Jade Bank", "Harbor Bank"), rows(activity, "ApplicableBanksSheet", R.id.rv_bank_logo_list) { (it as TextView).text.toString() })
        screen.pause().stop().destroy()
    }

    @Test
    fun shippingRegionsLinkOpensTheDestinationCountries() {
        MemoryKeyStore.install()
        val screen = openOolongDetail(compose)
        val activity = screen.get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.product_detail_container) as ProductDetailFragment
        val link = fragment.binding.root.findViewById<TextView>(R.id.showAllLink)
        // the shop's overseas air mail ships abroad
        idleUntil { link.visibility == View.VISIBLE }
        scrollTo(link)
        assertTrue(link.isShown)
        assertTrue(link.width > 0 && link.height > 0)
        assertEquals("See all destinations", link.text.toString())
        assertEquals("Ships within Taiwan", fragment.binding.root.findViewById<TextView>(R.id.textView).text.toString())

        link.performClick()
        val countries = { rows(activity, "ShopInfoFragment", R.id.country_list) {
            it.findViewById<TextView>(R.id.continentText).text.toString() + ": " + it.findViewById<TextView>(R.id.countriesText).text.toString().split(", ").sorted()
        } }
        idleUntil { countries().isNotEmpty() }
        assertEquals(listOf("Asia: [Hong Kong, Macau, Singapore]"), countries()) // the catalog's
        screen.pause().stop().destroy()
    }

    @Test
    fun shippingMethodWithNullFlagsIsRead() {
        // every field of a shipping method may come as null: a null flag reads and writes as null
        val adapter = Moshi.Builder().build().adapter(ShippingMethod::class.java)
        val method = adapter.fromJson("""{"name":"Home delivery","isDisplayRatesTbl":null,"isDefault":null,"isDomestic":true}""")!!
        assertEquals("Home delivery", method.name)
        assertEquals(null, method.isDisplayRatesTbl)
        assertTrue(adapter.toJson(method).contains("\"name\":\"Home delivery\""))
    }
}

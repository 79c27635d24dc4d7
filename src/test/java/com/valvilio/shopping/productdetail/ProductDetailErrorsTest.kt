package com.valvilio.shopping.productdetail

import android.content.Intent
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.fragment.app.DialogFragment
import backend.BackendRule
import backend.idleUntil
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import product.info.VariantSheetFragment

/**
 * With the servers out of reach, the detail screen says so (jobs 4.1, 4.2): an add to cart that fails shows the
 * error's message, and a product that cannot load shows that it could not be loaded.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailErrorsTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun failedAddAndFailedLoadShowTheirMessages() {
        MemoryKeyStore.install()
        val screen = openOolongDetail(compose)
        val activity = screen.get()
        backend.server.stop() // the servers are out of reach from here on

        // the add to cart fails: its error dialog
        compose.onNodeWithTag("product_detail_add_to_cart_button").performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag(VariantSheetFragment::class.java.simpleName) != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag(VariantSheetFragment::class.java.simpleName) as VariantSheetFragment
        compose.onNodeWithText("300g").performSemanticsAction(SemanticsActions.OnClick)
        sheet.binding.price.performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("dialog") != null }
        val error = activity.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment
        idleUntil { error.dialog?.isShowing == true }
        val message = error.dialog!!.findViewById<TextView>(android.R.id.message)
        assertTrue(message.isShown)
        assertEquals(activity.viewModel.addToCartError.value!!.getMessage(activity), message.text.toString())
        screen.pause().stop().destroy()

        // a product that cannot load: the load error, shown over its screen
        val intent = Intent(App.get(), ProductDetailsActivity::class.java)
            .putExtra("product_basic_info", BasicProductInfo("30016", "1003", "Mountain Outdoor", "sleeping-bag", "mountain-outdoor"))
        val failed = Robolectric.buildActivity(ProductDetailsActivity::class.java, intent).setup()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true && failed.get().viewModel.serverError.value != null }
        val loadMessage = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertTrue(loadMessage.isShown)
        assertEquals(App.get().getString(R.string.product_detail_load_error), loadMessage.text.toString())
        failed.pause().stop().destroy()
        compose.waitForIdle()
    }
}

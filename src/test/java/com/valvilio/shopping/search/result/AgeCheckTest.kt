package com.valvilio.shopping.search.result

import android.app.Activity
import android.view.View
import app.deeplink.ActivityLauncher
import backend.BackendRule
import backend.idleUntil
import com.valvilio.shopping.R
import com.valvilio.shopping.common.UrlConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wellazo.AgeVerificationDialog

/**
 * A category search link for an adult-only category (8016 in the built-in restriction rules) asks
 * for the age first: confirming runs the search, declining closes the results screen.
 */
@RunWith(RobolectricTestRunner::class)
class AgeCheckTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    private fun openAdultCategory(): Pair<SearchResultActivity, View> {
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityLauncher.openUrl(page, UrlConfig.mallUrlWithScheme + "/category/8016/")
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(SearchResultActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(SearchResultActivity::class.java, intent).setup().get()
        // the category tree is fetched first, then the age check of SearchResultActivity asks
        fun dialog() = activity.supportFragmentManager.fragments.filterIsInstance<AgeVerificationDialog>().firstOrNull()
        idleUntil { dialog()?.view != null }
        return activity to dialog()!!.requireView()
    }

    @Test
    fun confirmingTheAgeRunsTheSearch() {
        val (activity, dialog) = openAdultCategory()
        assertNull(activity.viewModel.searchProductList.value)

        dialog.findViewById<View>(R.id.button_true).performClick()
        idleUntil { activity.viewModel.searchProductList.value != null }
        // the stand-in's catalog holds no item in that category
        assertEquals(emptyList<Any>(), activity.viewModel.searchProductList.value)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun decliningClosesTheResults() {
        val (activity, dialog) = openAdultCategory()

        dialog.findViewById<View>(R.id.button_false).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertNull(activity.viewModel.searchProductList.value)
    }
}

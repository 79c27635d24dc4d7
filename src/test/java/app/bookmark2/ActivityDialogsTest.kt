package app.bookmark2

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The error pages shown when a request fails: one alert per kind, never over a closing screen.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityDialogsTest {

    @Test
    fun theNoNetworkPageShowsItsTitleAndMessageOverTheActivity() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityDialogs.showErrorPage(activity, ActivityDialogs.ErrorPageType.NO_NETWORK)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(
            activity.getString(com.valvilio.shopping.R.string.generic_error_title_no_network),
            org.robolectric.Shadows.shadowOf(dialog).title.toString()
        )
        assertEquals("Shopping cannot connect. Please check your network connection.", org.robolectric.Shadows.shadowOf(dialog).message.toString())
    }

    @Test
    fun nothingIsShownOverAFinishingActivity() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.finish()
        ActivityDialogs.show(activity, ActivityDialogs.ErrorPageType.DD)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }
}

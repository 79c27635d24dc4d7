package app.subscription

import android.app.Activity
import app.campaign.ui.ShowDdDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

/**
 * What the campaign screen does with a bookmark request's outcome: a snackbar for the statuses
 * that carry a message, the DD error page for ERROR, nothing for the silent ones.
 */
@RunWith(RobolectricTestRunner::class)
class BookmarkStatusHandlerTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private var messages = 0

    private fun handle(status: BookmarkStatus) =
        BookmarkStatusHandler.handle(status, { messages++ }, ShowDdDialog(activity))

    @Test
    fun anErrorOpensTheErrorPageAndNoSnackbar() {
        handle(BookmarkStatus.ERROR)
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(0, messages)
    }

    @Test
    fun statusesWithAMessageShowOnlyTheSnackbar() {
        handle(BookmarkStatus.ADD_SUCCESS)
        handle(BookmarkStatus.ADD_REACH_LIMIT)
        handle(BookmarkStatus.DELETE_SUCCESS)
        assertEquals(3, messages)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun silentStatusesShowNothing() {
        handle(BookmarkStatus.ADD_EXISTS)
        handle(BookmarkStatus.OPERATION_CANCELLED)
        handle(BookmarkStatus.USER_NOT_LOGGED_IN)
        assertEquals(0, messages)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }
}

package com.valvilio.shopping.notification.list

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import backend.BackendRule
import backend.idleUntil
import backend.tapShown
import com.valvilio.authentication.sdk.IdSdkLoginActivity
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.home.HomeActivity
import com.valvilio.shopping.notification.NotificationActivityViewModel
import com.valvilio.shopping.notification.NotificationDetailActivity
import com.valvilio.shopping.notification.PushNotificationManager
import com.valvilio.tech.mobile.push.PushInitContentProvider
import com.valvilio.tech.mobile.push.PushManager
import com.valvilio.tech.mobile.push.model.HistoryStatusType
import home.actions.OpenNotificationListAction
import notification.NotificationInfo
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Home's bell opens the shopper's notification list (job 13.3): its tab host shows the category
 * tabs, and the "all" tab lists the pushes the push server keeps for this device; a tap opens one.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationListTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theBellListsThePushedHistory() {
        val app = App.get()
        // the push SDK as the manifest's provider starts it, on this machine's push server
        Robolectric.setupContentProvider(PushInitContentProvider::class.java, "com.valvilio.shopping.pushinitprovider")
        PushManager.getInstance().setApiType(PushManager.PushManagerAPIType.PushManagerAPITypeAPIC)
        PushManager.getInstance().updateCredentials("local-secret", backend.server.baseUrl)
        // Home registers the device (13.6); its header bell opens the shopper's list
        MemoryKeyStore.install()
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup()
        OpenNotificationListAction(home.get(), home.get().intent).invoke(false)
        val intent = shadowOf(home.get()).nextStartedActivity
        val controller = Robolectric.buildActivity(NotificationListActivity::class.java, intent).setup()
        val viewModel = ViewModelProvider(controller.get())[NotificationActivityViewModel::class.java]

        idleUntil(20) { !viewModel.notificationDataList.value.isNullOrEmpty() && viewModel.loading.value == false }
        // the campaigns live now, newest first, under a tab for all and one for each of the shopper's three categories
        assertEquals(
            listOf("Tea season 10% off", "Free shipping on gadgets", "Hiking set: any 2 for 15% off"),
            viewModel.notificationDataList.value?.map { it.data?.message }
        )
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.notification_list_container) as NotificationListFragment
        assertEquals(4, host.binding.tabLayout.tabCount)

        // a tap on a push without a link opens its detail (13.4) and marks it read
        compose.onNodeWithText("Tea season 10% off").performClick()
        val detail = shadowOf(controller.get()).nextStartedActivity
        assertEquals(NotificationDetailActivity::class.java.name, detail.component?.className)
        assertEquals("Tea season 10% off", detail.getParcelableExtra("notification_info", NotificationInfo::class.java)?.message)
        idleUntil(20) { viewModel.notificationDataList.value?.first()?.status == HistoryStatusType.READ }
        assertEquals(HistoryStatusType.READ, viewModel.notificationDataList.value?.first()?.status)

        controller.pause().stop().destroy()
        home.pause().stop().destroy()
        // no push SDK or registration left for the test classes after this one
        PushManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        PushNotificationManager.reset()
    }

    @Test
    fun theLoginPromptsButtonOpensTheLogin() {
        MemoryKeyStore.install()
        val intent = Intent(App.get(), NotificationListActivity::class.java).putExtra("view_type", NotificationListActivity.NotificationType.SHOPPER)
        val controller = Robolectric.buildActivity(NotificationListActivity::class.java, intent).setup()
        // the prompt a failed "mark all read" shows
        controller.get().showLoginPrompt()
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        tapShown(prompt.getButton(AlertDialog.BUTTON_POSITIVE), App.get().getString(R.string.login))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(IdSdkLoginActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity?.component?.className)
        controller.pause().stop().destroy()
        PushManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        PushNotificationManager.reset()
    }
}

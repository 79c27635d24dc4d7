package com.valvilio.shopping.maintenance

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.remoteconfig.FetchCompleteListener
import app.remoteconfig.RemoteConfigManager
import backend.BackendRule
import backend.idleUntil
import chat.FirebaseManager
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
import com.valvilio.shopping.appsettings.MoreActivity
import com.valvilio.shopping.home.HomeActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.time.Instant

/**
 * While Remote Config holds a maintenance window that has begun, any screen the user comes back to
 * gives way to the maintenance screen, which shows the window's title and message; once the window
 * is gone, that screen leads back to Home.
 */
@RunWith(RobolectricTestRunner::class)
class MaintenanceTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /** Sets or removes `maintenanceMode` on the Remote Config server, then runs the app's fetch. */
    private fun serveMaintenance(window: JSONObject?) {
        val file = File(System.getProperty("firebase.remoteconfig.file")!!)
        val values = JSONObject(file.readText())
        if (window == null) values.remove("maintenanceMode") else values.put("maintenanceMode", window.toString())
        file.writeText(values.toString())
        // the fetch RemoteConfigManager starts, with its listener
        FirebaseManager.getRemoteConfig().fetchAndActivate().addOnCompleteListener(FetchCompleteListener())
        idleUntil { (RemoteConfigManager.maintenanceModeInfo.value != null) == (window != null) }
    }

    @Test
    fun activeMaintenanceShowsTheMaintenanceScreenUntilItEnds() {
        MemoryKeyStore.install()
        val now = Instant.now()
        serveMaintenance(JSONObject().put("startTime", now.minus(Duration.ofDays(1)).toString())
            .put("endTime", now.plus(Duration.ofDays(1)).toString()).put("title", "Maintenance").put("message", "Back soon"))

        // the user comes back to a screen
        val intent = Intent(App.get(), MoreActivity::class.java).putExtra("TAB_TYPE", 4).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        val more = Robolectric.buildActivity(MoreActivity::class.java, intent).setup().get()
        idleUntil { shadowOf(more).peekNextStartedActivity() != null }
        val notice = shadowOf(more).nextStartedActivity
        assertEquals(MaintenanceActivity::class.java.name, notice.component?.className)

        val controller = Robolectric.buildActivity(MaintenanceActivity::class.java, notice).setup()
        val screen = controller.get()
        // the title and message Remote Config serves
        compose.onNodeWithText("Maintenance").assertIsDisplayed()
        compose.onNodeWithText("Back soon").assertIsDisplayed()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(screen).peekNextStartedActivity()) // the maintenance screen stays

        // the window is taken away; coming back to the maintenance screen leads to Home
        serveMaintenance(null)
        controller.pause().resume()
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        shadowOf(Looper.getMainLooper()).idle()
    }

}

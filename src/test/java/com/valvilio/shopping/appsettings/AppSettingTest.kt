package com.valvilio.shopping.appsettings

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import backend.BackendRule
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import wellazo.AgeVerificationDialog
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app settings (job 7.8), opened as the settings menu opens them, show the adult-content toggle and
 * the push switch; turning adult products off asks first, then hides them and restarts Home.
 */
@RunWith(RobolectricTestRunner::class)
class AppSettingTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun turningAdultProductsOffAsksThenRestartsHome() {
        MemoryKeyStore.install() // the sign-in SDK's key store; no session is stored
        App.mainThreadFlag.value = true // the member confirmed their age earlier in this run
        // the intent the settings menu's system-setting row builds (SettingsBinding)
        val screen = Robolectric.buildActivity(AppSettingActivity::class.java, Intent(App.get(), AppSettingActivity::class.java)).setup().get()
        compose.waitForIdle()
        compose.onNodeWithText("Show adult products").assertExists()
        compose.onAllNodes(isToggleable())[0].assertIsOn()
        compose.onNodeWithText("Push notifications").assertExists()

        // the toggle's turn-off (its onToggle) asks for a confirmation first
        val fragment = screen.supportFragmentManager.findFragmentByTag("AppSettingFragment") as AppSettingFragment
        fragment.toggleSafeSearch(false)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = fragment.ageDialog!!
        assertTrue(dialog.isShowing)
        assertEquals(true, App.mainThreadFlag.value)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, App.mainThreadFlag.value)
        assertEquals(HomeActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun turningAdultProductsOnAsksTheAgeThenShowsThem() {
        MemoryKeyStore.install()
        App.mainThreadFlag.value = false // adult products hidden
        val screen = Robolectric.buildActivity(AppSettingActivity::class.java, Intent(App.get(), AppSettingActivity::class.java)).setup().get()
        compose.waitForIdle()
        compose.onAllNodes(isToggleable())[0].assertIsOff().performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // the age check sheet; its yes button turns adult products on
        val fragment = screen.supportFragmentManager.findFragmentByTag("AppSettingFragment") as AppSettingFragment
        val sheet = fragment.childFragmentManager.findFragmentByTag("SafeSearchAgeConfirmation") as AgeVerificationDialog
        val yes = sheet.requireView().findViewById<Button>(R.id.button_true)
        assertTrue(yes.isShown)
        assertEquals("Yes", yes.text.toString())
        yes.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, App.mainThreadFlag.value)
        compose.onAllNodes(isToggleable())[0].assertIsOn()
        assertEquals(false, fragment.viewModel.showAgeConfirmationDialog.value)
    }
}

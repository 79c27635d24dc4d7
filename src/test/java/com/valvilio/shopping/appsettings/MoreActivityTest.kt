package com.valvilio.shopping.appsettings

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import backend.BackendRule
import backend.idleUntil
import backend.tapShown
import com.valvilio.authentication.sdk.IdSdkLoginActivity
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.databinding.FragmentMonkeysMemberCardBindingImpl
import com.valvilio.shopping.databinding.FragmentSettingsBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The More tab, opened the way the tab bar opens it, hosts the member rows and the settings; signed
 * out, the member menu offers the login, the profile row stays hidden, the settings offer to rate the
 * app and no sign-out (jobs 7.1, 7.9, 7.3), and the member card row asks for the login (7.13).
 */
@RunWith(RobolectricTestRunner::class)
class MoreActivityTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @Test
    fun moreTabShowsTheSignedOutMemberAreaAndTheSettings() {
        MemoryKeyStore.install() // the sign-in SDK's key store; no session is stored
        // the intent NavigableActivity.TabClickListener builds for the MORE tab
        val intent = Intent(App.get(), MoreActivity::class.java)
            .putExtra("TAB_TYPE", 4)
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        val more = Robolectric.buildActivity(MoreActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val fragments = more.supportFragmentManager.fragments
        val profile = fragments.filterIsInstance<BottomActions>().single()
        val menu = fragments.filterIsInstance<CurrencySettingsFragment>().single()
        val settings = fragments.filterIsInstance<SettingsFragment>().single()
        assertEquals(1, fragments.filterIsInstance<PickupFragment>().size)
        assertEquals(1, fragments.filterIsInstance<MonkeysMemberCardFragment>().size)

        // signed out: no profile or rank row, the member menu shows its login row instead
        assertEquals(View.GONE, profile.binding!!.root.visibility)
        assertEquals(View.VISIBLE, menu.dataBinding.constraintRow.visibility)
        assertEquals(View.GONE, menu.dataBinding.rowLayout.visibility)
        assertEquals("Log in", menu.dataBinding.actionButton.text.toString())

        // the settings footer names the app and its version
        val footer = settings.requireView().findViewById<TextView>(R.id.secondTextView)
        assertTrue(footer.text.startsWith("Shopping"))

        // signed out: no sign-out row; the rate row opens the app's store page
        val rows = DataBindingUtil.getBinding<FragmentSettingsBinding>(settings.requireView())!!
        assertEquals("Sign out", rows.fourthTextView.text.toString())
        assertFalse(rows.fourthTextView.isShown)
        tapShown(rows.firstTextView, "Rate the app")
        assertEquals("market://details?id=${App.get().packageName}", shadowOf(more).nextStartedActivity.dataString)

        // the member card row asks a signed-out user to log in
        val card = fragments.filterIsInstance<MonkeysMemberCardFragment>().single()
        tapShown(DataBindingUtil.getBinding<FragmentMonkeysMemberCardBindingImpl>(card.requireView())!!.valueText, "Member card")
        idleUntil { shadowOf(more).peekNextStartedActivity() != null }
        assertEquals(IdSdkLoginActivity::class.java.name, shadowOf(more).nextStartedActivity.component?.className)
    }
}

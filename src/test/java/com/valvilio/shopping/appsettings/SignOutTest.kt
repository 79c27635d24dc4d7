package com.valvilio.shopping.appsettings

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import app.settings.FeatureFlags
import backend.BackendRule
import backend.idleUntil
import backend.tapShown
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.authentication.sdk.SignedInMember
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.category.ui.RakutenLoadingLayout
import com.valvilio.shopping.databinding.FragmentSettingsBinding
import kotlinx.coroutines.runBlocking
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
 * A signed-in member taps the settings' sign-out row on the More tab (job 7.3): MoreActivity signs out and hides its
 * loading state, and the page, still open, shows the signed-out rows (7.1).
 */
@RunWith(RobolectricTestRunner::class)
class SignOutTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @Test
    fun signOutRowSignsTheMemberOut() {
        MemoryKeyStore.install()
        val member = SignedInMember(App.get())
        member.install()
        val intent = Intent(App.get(), MoreActivity::class.java)
            .putExtra("TAB_TYPE", 4)
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        val more = Robolectric.buildActivity(MoreActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = more.supportFragmentManager.fragments.filterIsInstance<CurrencySettingsFragment>().single()
        assertEquals(View.VISIBLE, menu.dataBinding.rowLayout.visibility) // the member menu, signed in

        val settings = more.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        val rows = DataBindingUtil.getBinding<FragmentSettingsBinding>(settings.requireView())!!
        tapShown(rows.fourthTextView, "Sign out")
        val loading = more.findViewById<RakutenLoadingLayout>(R.id.more_loading_layout)
        assertTrue(loading.loadingState.value)

        val deadline = System.currentTimeMillis() + 15_000
        while ((FeatureFlags.isLoggedIn() || loading.loadingState.value) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertFalse(FeatureFlags.isLoggedIn())
        assertFalse(loading.loadingState.value)
        idleUntil { menu.dataBinding.constraintRow.isShown }
        assertFalse(menu.dataBinding.rowLayout.isShown) // the member menu offers the login again
        assertFalse(rows.fourthTextView.isShown)
        assertTrue(rows.firstTextView.isShown) // rate the app
        runBlocking { member.uninstall() }
    }
}

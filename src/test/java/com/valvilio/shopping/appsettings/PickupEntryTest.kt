package com.valvilio.shopping.appsettings

import android.content.Intent
import android.os.Looper
import androidx.databinding.DataBindingUtil
import backend.BackendRule
import backend.idleUntil
import backend.tapShown
import com.valvilio.authentication.sdk.IdSdkLoginActivity
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
import com.valvilio.shopping.databinding.FragmentPickupBindingImpl
import com.valvilio.shopping.databinding.FragmentSettingsBinding
import com.valvilio.shopping.memberservice.IdService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tw.com.valvilio.rakuemon.pocket.ShopListActivity

/**
 * The More tab's pickup row (job 7.12) asks a signed-out user to log in; once signed in there, the page
 * refreshes in place (7.1: the member menu and the sign-out row show) and the row opens the pickup
 * sub-app's shop list.
 */
@RunWith(RobolectricTestRunner::class)
class PickupEntryTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    private val idService = IdService(backend)

    @After
    fun signOutAndStop() = idService.signOutAndStop()

    @Test
    fun pickupRowSignsInThenOpensTheShopList() {
        MemoryKeyStore.install()
        idService.start()
        // the intent NavigableActivity.TabClickListener builds for the MORE tab
        val intent = Intent(App.get(), MoreActivity::class.java).putExtra("TAB_TYPE", 4).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        val more = Robolectric.buildActivity(MoreActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragments = more.supportFragmentManager.fragments
        val pickup = DataBindingUtil.getBinding<FragmentPickupBindingImpl>(fragments.filterIsInstance<PickupFragment>().single().requireView())!!
        val menu = fragments.filterIsInstance<CurrencySettingsFragment>().single().dataBinding
        val signOut = DataBindingUtil.getBinding<FragmentSettingsBinding>(fragments.filterIsInstance<SettingsFragment>().single().requireView())!!.fourthTextView
        assertFalse(signOut.isShown)

        // signed out, the row opens the login, where the member signs in
        tapShown(pickup.titleTextView, "Pickup stores")
        val login = idService.await { shadowOf(more).nextStartedActivity }
        assertEquals(IdSdkLoginActivity::class.java.name, login.component?.className)
        idService.signIn(login)

        // the page, still open, shows the member's rows
        idleUntil { signOut.isShown }
        assertTrue(menu.rowLayout.isShown)
        assertFalse(menu.constraintRow.isShown)
        assertEquals("Sign out", signOut.text.toString())

        shadowOf(more).clearNextStartedActivities() // the login screen's own
        tapShown(pickup.titleTextView, "Pickup stores")
        val opened = shadowOf(more).nextStartedActivity
        assertEquals(ShopListActivity::class.java.name, opened.component?.className)
        assertTrue(opened.flags and Intent.FLAG_ACTIVITY_NO_ANIMATION != 0)
    }
}

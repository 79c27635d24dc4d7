package com.valvilio.shopping.appsettings

import android.content.Intent
import android.os.Looper
import androidx.databinding.DataBindingUtil
import backend.BackendRule
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.authentication.sdk.SignedInMember
import com.valvilio.shopping.App
import com.valvilio.shopping.databinding.FragmentPickupBindingImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tw.com.valvilio.rakuemon.pocket.ShopListActivity

/** A signed-in member taps the More tab's pickup row, which opens the pickup sub-app's shop list. */
@RunWith(RobolectricTestRunner::class)
class PickupEntryTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @Test
    fun pickupRowOpensTheShopList() {
        MemoryKeyStore.install()
        val member = SignedInMember(App.get())
        member.install()
        // the intent NavigableActivity.TabClickListener builds for the MORE tab
        val intent = Intent(App.get(), MoreActivity::class.java).putExtra("TAB_TYPE", 4).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        val more = Robolectric.buildActivity(MoreActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val pickup = more.supportFragmentManager.fragments.filterIsInstance<PickupFragment>().single()

        DataBindingUtil.getBinding<FragmentPickupBindingImpl>(pickup.requireView())!!.titleTextView.performClick()
        val opened = shadowOf(more).nextStartedActivity
        assertEquals(ShopListActivity::class.java.name, opened.component?.className)
        assertTrue(opened.flags and Intent.FLAG_ACTIVITY_NO_ANIMATION != 0)
        runBlocking { member.uninstall() }
    }
}

package com.valvilio.shopping.appsettings

import android.content.Intent
import backend.BackendRule
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
import com.valvilio.shopping.memberservice.IdService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The member's profile on the More tab (job 7.5): signed in from the member menu, the member sees the name of the
 * profile and the points balance the backend keeps for member-1.
 */
@RunWith(RobolectricTestRunner::class)
class MemberProfileTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    private val idService = IdService(backend)

    @After
    fun signOutAndStop() = idService.signOutAndStop()

    @Test
    fun moreTabShowsTheMembersNameAndPoints() {
        MemoryKeyStore.install()
        idService.start()
        idService.signInFromMemberMenu()

        // the intent NavigableActivity.TabClickListener builds for the MORE tab
        val intent = Intent(App.get(), MoreActivity::class.java).putExtra("TAB_TYPE", 4).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        val more = Robolectric.buildActivity(MoreActivity::class.java, intent).setup().get()
        val profile = more.supportFragmentManager.fragments.filterIsInstance<BottomActions>().single()
        val points = more.supportFragmentManager.fragments.filterIsInstance<CurrencySettingsFragment>().single()

        // Lin Mei's name, and her 1,250 standard and 300 term points
        val name = idService.await { profile.binding!!.rating!!.takeIf { it.text.isNotEmpty() } }
        assertTrue(name.isShown)
        assertEquals("Li* ***", name.text.toString()) // the name as the More tab masks it
        val balance = idService.await { points.dataBinding.subtitleText.takeIf { it.text.isNotEmpty() } }
        assertTrue(balance.isShown)
        assertTrue(balance.text.toString(), balance.text.startsWith("1,550 "))
    }
}

package com.valvilio.shopping.appsettings.memberrank

import android.content.Intent
import android.os.Looper
import androidx.databinding.DataBindingUtil
import app.databinding.MemberRankFragmentBinding
import app.memberrank.MemberRankFragment
import backend.BackendRule
import backend.idleUntil
import com.google.gson.JsonParser
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.authentication.sdk.SignedInMember
import com.valvilio.shopping.App
import com.valvilio.shopping.appsettings.BottomActions
import com.valvilio.shopping.appsettings.MoreActivity
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The More tab's rank row opens the member's rank screen (job 7.6) with the rank the server worked out
 * from the member's orders: it aims at the next rank and shows the purchases still needed; the
 * lower-rank button steps down a rank.
 */
@RunWith(RobolectricTestRunner::class)
class MemberRankTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @Test
    fun rankRowOpensTheRankScreenAndStepsDown() {
        MemoryKeyStore.install()
        // member-1's session, with the stand-in's access token for it
        val connection = URL(backend.server.baseUrl + "twichibaapp/access_token").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "member-1")
        val token = JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject["access_token"].asString
        val member = SignedInMember(App.get(), token)
        member.install()

        // the intent NavigableActivity.TabClickListener builds for the MORE tab; the rank row loads the rank
        val intent = Intent(App.get(), MoreActivity::class.java).putExtra("TAB_TYPE", 4).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        val more = Robolectric.buildActivity(MoreActivity::class.java, intent).setup().get()
        val row = more.supportFragmentManager.fragments.filterIsInstance<BottomActions>().single()
        idleUntil { row.viewModel.rankResult != null }
        row.binding!!.root.performClick()
        val opened = shadowOf(more).nextStartedActivity
        assertEquals(MemberRankActivity::class.java.name, opened.component?.className)

        // member-1: 4 orders, $7,340 spent: silver (5,000 and 3); gold asks 20,000 and 10 orders
        val screen = Robolectric.buildActivity(MemberRankActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = screen.supportFragmentManager.findFragmentByTag("MemberRankFragment") as MemberRankFragment
        val model = fragment.viewModel
        val binding = DataBindingUtil.getBinding<MemberRankFragmentBinding>(fragment.requireView())!!
        // the binding observes the rank states; the texts they post are bound on the next pass
        fun settle() = repeat(2) { binding.executePendingBindings(); shadowOf(Looper.getMainLooper()).idle() }
        settle()
        assertEquals(MemberRank.SILVER, model.currentRank.value)
        assertEquals(MemberRank.GOLD, model.targetRank.value)
        assertEquals("Gold", binding.salePriceLabel.text.toString())
        assertEquals("6", binding.originalPrice.text.toString()) // 10 - 4 orders to gold

        binding.separator.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        settle()
        assertEquals(MemberRank.SILVER, model.targetRank.value)
        assertEquals("Silver", binding.salePriceLabel.text.toString())
        assertEquals("3", binding.originalPrice.text.toString()) // silver reached: its full count shows
        runBlocking { member.uninstall() }
    }
}

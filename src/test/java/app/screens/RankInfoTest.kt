package app.screens

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TableRow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.databinding.MemberRankFragmentBinding
import app.memberrank.MemberRankFragment
import backend.BackendRule
import backend.idleUntil
import com.google.gson.JsonParser
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.authentication.sdk.SignedInMember
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.appsettings.BottomActions
import com.valvilio.shopping.appsettings.MoreActivity
import com.valvilio.shopping.appsettings.memberrank.MemberRankActivity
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
 * The rank screen's help button opens the rank explanation (job 7.7) in the screen's container: the
 * rank rules and the first example (Silver); the third example button switches to Gold.
 */
@RunWith(RobolectricTestRunner::class)
class RankInfoTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @Test
    fun helpButtonShowsTheRankExamples() {
        MemoryKeyStore.install()
        // member-1 signed in (as in MemberRankTest); the More tab's rank row starts the rank screen
        val connection = URL(backend.server.baseUrl + "twichibaapp/access_token").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "member-1")
        val token = JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject["access_token"].asString
        val member = SignedInMember(App.get(), token)
        member.install()
        val intent = Intent(App.get(), MoreActivity::class.java).putExtra("TAB_TYPE", 4).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        val more = Robolectric.buildActivity(MoreActivity::class.java, intent).setup().get()
        val row = more.supportFragmentManager.fragments.filterIsInstance<BottomActions>().single()
        idleUntil { row.viewModel.rankResult != null }
        row.binding!!.root.performClick()
        val screen = Robolectric.buildActivity(MemberRankActivity::class.java, shadowOf(more).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val rankFragment = screen.supportFragmentManager.findFragmentByTag("MemberRankFragment") as MemberRankFragment
        DataBindingUtil.getBinding<MemberRankFragmentBinding>(rankFragment.requireView())!!.productTitle.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val info = screen.supportFragmentManager.fragments.filterIsInstance<RankInfoFragment>().single()
        val binding = info.binding
        assertEquals(info.requireView(), screen.findViewById<ViewGroup>(R.id.fragment_container).getChildAt(0))
        // the rules: purchases and points per rank
        fun cell(row: TableRow, i: Int) = (row.getChildAt(i) as TextView).text.toString()
        assertEquals("3 purchases", cell(binding.rankRuleGold, 1))
        assertEquals("150 points", cell(binding.rankRulePlatinum, 3))
        assertEquals("How ranks work\nYour rank is worked out each month from your purchases and the points you received.", binding.title.text.toString())
        // first example: Silver to Silver
        assertEquals("Silver", binding.labelText.text.toString())
        assertEquals("Silver", binding.valueText.text.toString())
        assertEquals("Example 1: you stay Silver.", binding.subtitle.text.toString())

        binding.oct.performClick()
        assertEquals("Bronze", binding.labelText.text.toString())
        assertEquals("Gold", binding.valueText.text.toString())
        assertEquals("Example 3: you move up to Gold.", binding.subtitle.text.toString())
        // the rank marker moves under the third example's guideline
        val marker = binding.root.findViewById<View>(R.id.rank_icon_left).layoutParams as ConstraintLayout.LayoutParams
        assertEquals(R.id.guideline_25_percent, marker.startToStart)
        runBlocking { member.uninstall() }
    }
}

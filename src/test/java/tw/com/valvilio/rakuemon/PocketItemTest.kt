package tw.com.valvilio.rakuemon

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backend.BackendRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tw.com.valvilio.rakuemon.pocket.PocketItemActivity
import tw.com.valvilio.rakuemon.pocket.ShopListActivity

/**
 * A store of the pickup list opened the way the list opens it (job 14.2), against the backend
 * stand-in's pickup server, which holds member-1's orders and gifts.
 */
@RunWith(RobolectricTestRunner::class)
class PocketItemTest {
    companion object { @JvmField @ClassRule val backend = BackendRule() }

    @Before
    fun setUp() {
        PickupApp.init(ApplicationProvider.getApplicationContext<Application>(), false)
        PickupApp.memberId = "member-1"
    }

    @Test
    fun aStoreOfTheListShowsTheItemsWaitingThere() {
        // as More → pickup (PickupFragment.openShopList) starts the list
        val start = Intent(ApplicationProvider.getApplicationContext(), ShopListActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        val list = Robolectric.buildActivity(ShopListActivity::class.java, start).setup().get()
        // the tea house's row, the one the member has a gift and two orders waiting at
        val row = waitFor { views(list.findViewById(R.id.stage_area)).find { it.id == R.id.constraint_shop && "Formosa Tea House" in texts(it) } }!!
        row.performClick()
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(PocketItemActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(PocketItemActivity::class.java, intent).setup().get()
        val shown = waitFor { texts(activity.findViewById(android.R.id.content)).takeIf { "Sun Moon Lake Black Tea 75g" in it } }!!
        assertTrue("Formosa Tea House" in shown)
        // the campaign's gift first, then the items bought not yet picked up in full
        val names = listOf("Black Tea Bags 20 pieces", "Sun Moon Lake Black Tea 75g", "High Mountain Oolong Tea 150g")
        assertEquals(names, shown.filter { it in names })
        // the order picked up in full, and the gift already exchanged, are not offered
        assertTrue("Pineapple Cake Gift Box 10 pieces" !in shown && "Milk Nougat Candy 200g" !in shown)
    }

    private fun <T> waitFor(read: () -> T?): T? {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    private fun views(view: View?): List<View> = when (view) {
        is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        null -> emptyList()
        else -> listOf(view)
    }

    private fun texts(view: View?): List<String> =
        views(view).filter { it is TextView && it.visibility == View.VISIBLE }.map { (it as TextView).text.toString() }
}

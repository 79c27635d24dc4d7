package tw.com.valvilio.rakuemon

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.google.gson.Gson
import java.net.URLDecoder
import java.time.Duration
import org.robolectric.shadows.ShadowAlertDialog
import tw.com.valvilio.rakuemon.account.MonkeysMemberCardActivity
import tw.com.valvilio.rakuemon.pocket.ShopListActivity
import tw.com.valvilio.rakuemon.scanning.ScanningActivity
import tw.com.valvilio.rakuemon.scanning.ScanningExChangeDetailActivity
import tw.com.valvilio.rakuemon.scanning.ScanningNotSearchActivity
import tw.com.valvilio.rakuemon.service.model.ItemAndPresentListBean
import tw.com.valvilio.rakuemon.service.model.PickupItems
import tw.com.valvilio.rakuemon.utility.IntentKeys

/**
 * The pickup sub-app's jobs, started the way the More tab starts them (the scanning screens with the
 * extras the screen before them passes on), against a local server that answers the pickup API.
 */
@RunWith(RobolectricTestRunner::class)
class PickupJobsTest {
    private lateinit var server: HttpServer
    private val requests = mutableListOf<String>()

    private fun answer(path: String, json: (String) -> String) {
        server.createContext(path) { exchange ->
            val request = exchange.requestBody.readBytes().decodeToString()
            synchronized(requests) { requests.add("$path ${URLDecoder.decode(request, "UTF-8")}") }
            val body = json(request).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
    }

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.start()
        System.setProperty("pickup.server", "http://127.0.0.1:${server.address.port}/")
        PickupApp.init(ApplicationProvider.getApplicationContext<Application>(), false)
        PickupApp.memberId = "member-1"
    }

    @After
    fun tearDown() {
        server.stop(0)
        System.clearProperty("pickup.server")
    }

    private fun <T> waitFor(read: () -> T?): T? {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun shopListShowsTheStoresThatHoldMyItems() {
        answer("/api/shop/list") { request ->
            // the first page holds both stores, later pages none
            val shops = if (request.contains("\"pageIndex\":0")) """
                {"shopId":7,"name":"Store Seven","orderItemCount":2,"exchangeableGiftCount":1,"exchangeMethod":"ShopperApp"},
                {"shopId":8,"name":"Merchant Only","orderItemCount":1,"exchangeMethod":"MerchantApp"}""" else ""
            """{"success":true,"responseTime":"2026-12-14T10:00:00.000Z","data":{"totalCount":2,"shopList":[$shops]}}"""
        }
        val activity = Robolectric.buildActivity(ShopListActivity::class.java, Intent()).setup().get()

        val names = waitFor { texts(activity.findViewById(R.id.stage_area)).takeIf { "Store Seven" in it } }!!
        // only the store that exchanges in the shopper app is listed, with its items and gifts
        assertTrue("Merchant Only" !in names)
        assertTrue(requests.first().contains("\"rakutenMemberId\":\"member-1\""))
    }

    @Test
    fun memberCardShowsTheCardsOfMyMemberships() {
        answer("/api/account/membership") { """{"success":true,"data":{"membershipList":[{"expirationDate":"Dec 31, 2030 12:00:00 AM","value":"VIP"}]}}""" }
        answer("/api/monkeys/card") { """{"membershipList":[{"expiration_date":"Dec 31, 2030 12:00:00 AM","image":"http://127.0.0.1/card.png","info":"VIP card","value":"VIP"}]}""" }
        val intent = Intent(ApplicationProvider.getApplicationContext(), MonkeysMemberCardActivity::class.java).putExtra("memberId", "member-1")
        val activity = Robolectric.buildActivity(MonkeysMemberCardActivity::class.java, intent).setup().get()

        val list = waitFor { findRecycler(activity.findViewById(R.id.stage_area))?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }!!
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(activity.getString(R.string.member_cci), activity.findViewById<TextView>(R.id.toolbar_title).text)
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val items = arrayListOf<PickupItems>(Gson().fromJson("""{"name":"Green Tea","orderItemId":"OI-1","exSatisticalQuantity":2}""", ItemAndPresentListBean::class.java))
    private val time = "\"responseTime\":\"2026-12-14T10:00:00.000Z\""

    @Test
    fun scannerGetsAnExchangeCodeAndOffersStoreNumberEntry() {
        answer("/api/shopper/exchange/genExchangeCode") { """{"success":true,$time,"data":{"exchangeCode":"EX-1","remainingSecond":90}}""" }
        val intent = Intent(app, ScanningActivity::class.java).putParcelableArrayListExtra(IntentKeys.pickupItemsKey, items)
        val activity = Robolectric.buildActivity(ScanningActivity::class.java, intent).setup().get()

        // the code for the chosen items is fetched and its validity counts down
        assertTrue(waitFor { activity.countDownView.text.toString().takeIf { it.isNotEmpty() } }!!.startsWith("01:"))
        assertTrue(requests.single().contains("exchangeItemList=[{\"itemId\":\"OI-1\",\"quantity\":2}]&rakutenMemberId=member-1"))
        // the help item opens the store-number entry for the same code
        activity.toolbar.menu.performIdentifierAction(R.id.scanningHelpMenu, 0)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ScanningNotSearchActivity::class.java.name, next.component!!.className)
        assertEquals("EX-1", next.getStringExtra(IntentKeys.exchangeCodeKey))
    }

    @Test
    fun storeNumberEntryBindsTheStoreAndOpensTheConfirmation() {
        answer("/api/shopper/exchange/bindBranchToExchangeCode") { """{"success":true,$time,"data":{"shopName":"Store Seven","branchName":"Main"}}""" }
        // as the scanner's help item starts it
        val intent = Intent(app, ScanningNotSearchActivity::class.java).putExtra(IntentKeys.exchangeCodeKey, "EX-1")
            .putParcelableArrayListExtra(IntentKeys.pickupItemsKey, items).putExtra(IntentKeys.countdownMillisKey, 60000L)
        val activity = Robolectric.buildActivity(ScanningNotSearchActivity::class.java, intent).setup().get()

        activity.searchInput.setText("12")
        activity.searchInput.append("3")
        activity.confirmButton.performClick()
        val next = waitFor { shadowOf(activity).nextStartedActivity }!!
        assertTrue(requests.single().endsWith("exchangeCode=EX-1&branchCode=123"))
        assertEquals(ScanningExChangeDetailActivity::class.java.name, next.component!!.className)
        assertEquals("Store Seven", next.getStringExtra("STORE_NAME"))
        assertEquals("Main", next.getStringExtra("BRANCH_NAME"))
    }

    @Test
    fun confirmationBindsTheScannedStoreAndConfirmsTheExchange() {
        answer("/api/shopper/exchange/bindBranchToExchangeCode") { """{"success":true,$time,"data":{"shopName":"Store Seven","branchName":"Main"}}""" }
        answer("/api/shopper/exchange/confirm") { """{"success":true,$time}""" }
        // with what the scanner hands back for a scanned store barcode
        val intent = Intent(app, ScanningExChangeDetailActivity::class.java).putParcelableArrayListExtra(IntentKeys.pickupItemsKey, items)
            .putExtra("EXCHANGE_CODE", "EX-1").putExtra(IntentKeys.countdownMillisKey, 60000L).putExtra("resultBarCode", "BR-777")
        val activity = Robolectric.buildActivity(ScanningExChangeDetailActivity::class.java, intent).setup().get()

        waitFor { activity.branchNameView.text.toString().takeIf { it == "Main" } }!!
        assertEquals("Store Seven", activity.storeNameView.text.toString())
        assertEquals(activity.getString(R.string.total_quantity_tx, 2), activity.totalQuantityView.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.confirmButtonLayout.performClick()
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { shadowOf(it).title == activity.getString(R.string.dialog_exchange_success) } }!!
        assertTrue(requests.first().endsWith("exchangeCode=EX-1&branchCode=BR-777"))
        assertTrue(requests.last().endsWith("exchangeCode=EX-1&rakutenMemberId=member-1"))
    }

    private fun texts(view: android.view.View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun findRecycler(view: android.view.View?): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) findRecycler(view.getChildAt(i))?.let { return it }
        }
        return null
    }
}

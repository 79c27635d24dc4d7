package tw.com.valvilio.rakuemon

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import backend.BackendRule
import backend.assertShown
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
import com.valvilio.shopping.appsettings.MonkeysMemberCardFragment
import com.valvilio.shopping.appsettings.MoreActivity
import com.valvilio.shopping.appsettings.PickupFragment
import com.valvilio.shopping.databinding.FragmentMonkeysMemberCardBindingImpl
import com.valvilio.shopping.databinding.FragmentPickupBindingImpl
import com.valvilio.shopping.memberservice.IdService
import java.time.Duration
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
import org.robolectric.shadows.ShadowAlertDialog
import tw.com.valvilio.rakuemon.account.MonkeysMemberCardActivity
import tw.com.valvilio.rakuemon.databinding.ActivityPocketItemBinding
import tw.com.valvilio.rakuemon.pocket.PocketItemActivity
import tw.com.valvilio.rakuemon.pocket.ShopListActivity
import tw.com.valvilio.rakuemon.pocket.TotalItemListActivity
import tw.com.valvilio.rakuemon.scanning.ScanningActivity
import tw.com.valvilio.rakuemon.scanning.ScanningExChangeDetailActivity
import tw.com.valvilio.rakuemon.scanning.ScanningNotSearchActivity
import tw.com.valvilio.rakuemon.utility.NumberPickerViewForPocket

/**
 * The pickup sub-app's jobs as member-1, signed in from the member menu, starts them from the More tab, against the
 * backend stand-in's pickup server (member-1's orders, gifts and membership; the tea house's branches T01 and T02).
 */
@RunWith(RobolectricTestRunner::class)
class PickupJobsTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    private val idService = IdService(backend)

    @After
    fun signOutAndStop() = idService.signOutAndStop()

    /** Signs member-1 in from the member menu and opens the More tab as the tab bar does. */
    private fun signedInMoreTab(): MoreActivity {
        MemoryKeyStore.install()
        idService.start()
        idService.signInFromMemberMenu()
        // the app's post-login work has read the member id from the profile
        idService.await { PickupApp.memberId }
        val intent = Intent(App.get(), MoreActivity::class.java).putExtra("TAB_TYPE", 4).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        return Robolectric.buildActivity(MoreActivity::class.java, intent).setup().get()
    }

    /** More → pickup row → the shop list; the tea house's row → its items. */
    private fun teaHouseItems(): PocketItemActivity {
        val more = signedInMoreTab()
        val row = DataBindingUtil.getBinding<FragmentPickupBindingImpl>(
            more.supportFragmentManager.fragments.filterIsInstance<PickupFragment>().single().requireView())!!.titleTextView
        assertTrue(row.isShown)
        row.performClick()
        val list = Robolectric.buildActivity(ShopListActivity::class.java, shadowOf(more).nextStartedActivity).setup().get()
        val shop = idService.await { views(list.findViewById(R.id.stage_area)).find { it.id == R.id.constraint_shop && "Formosa Tea House" in shown(it) } }
        // only stores that hand items over in the shopper's app are listed
        assertTrue("Gadget Lab" !in shown(list.findViewById(R.id.stage_area)))
        assertTrue(shop.isShown)
        shop.performClick()
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(PocketItemActivity::class.java.name, opened.component!!.className)
        val items = Robolectric.buildActivity(PocketItemActivity::class.java, opened).setup().get()
        idService.await { rows(items).takeIf { it.isNotEmpty() } }
        return items
    }

    /** The store's item rows, each scrolled into view, with the words the member sees in it. */
    private fun rows(items: PocketItemActivity): List<Pair<View, List<String>>> {
        val list = views(items.window.decorView).filterIsInstance<RecyclerView>().single()
        return (0 until (list.adapter?.itemCount ?: 0)).map { position ->
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            val row = list.layoutManager!!.findViewByPosition(position)!!
            row to shown(row)
        }
    }

    @Test
    fun pickupRowListsMyStoresAndTheItemsWaitingThere() {
        val items = teaHouseItems()
        assertTrue("Formosa Tea House" in shown(items.window.decorView))
        // the campaign's gift first, then the items bought not yet picked up in full, each shown to the member
        val names = listOf("Black Tea Bags 20 pieces", "Sun Moon Lake Black Tea 75g", "High Mountain Oolong Tea 150g")
        assertEquals(names, rows(items).map { (_, words) -> words.first { it in names } })
        // the order picked up in full, and the gift already exchanged, are not offered
        assertTrue(rows(items).none { (_, words) -> "Pineapple Cake Gift Box 10 pieces" in words || "Milk Nougat Candy 200g" in words })
    }

    @Test
    fun memberCardRowOpensMyMemberCard() {
        val more = signedInMoreTab()
        val row = DataBindingUtil.getBinding<FragmentMonkeysMemberCardBindingImpl>(
            more.supportFragmentManager.fragments.filterIsInstance<MonkeysMemberCardFragment>().single().requireView())!!.valueText
        assertTrue(row.isShown)
        row.performClick()
        val opened = idService.await { shadowOf(more).nextStartedActivity }
        assertEquals(MonkeysMemberCardActivity::class.java.name, opened.component!!.className)
        assertEquals("member-1", opened.getStringExtra("memberId"))

        val card = Robolectric.buildActivity(MonkeysMemberCardActivity::class.java, opened).setup().get()
        // member-1's VIP membership, with its card
        val list = idService.await { views(card.findViewById(R.id.stage_area)).filterIsInstance<RecyclerView>().firstOrNull()?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(card.getString(R.string.member_cci), card.findViewById<TextView>(R.id.toolbar_title).text)
    }

    /** [count] of [name] at the tea house, chosen and handed to the exchange list; its exchange action opens the scanner. */
    private fun scannerFor(name: String = "High Mountain Oolong Tea 150g", count: Int = 1): Triple<PocketItemActivity, TotalItemListActivity, ScanningActivity> {
        val items = teaHouseItems()
        val row = rows(items).first { (_, words) -> name in words }.first
        val picker = views(row).filterIsInstance<NumberPickerViewForPocket>().single()
        // nothing chosen yet: the exchange control is shown but can't be used
        val exchange = DataBindingUtil.findBinding<ActivityPocketItemBinding>(items.findViewById(R.id.main_canvas))!!.exchangeButton
        assertShown(exchange, "Nothing to exchange")
        assertFalse(exchange.isEnabled)
        assertTrue(picker.rightButton.isShown)
        repeat(count) { picker.rightButton.performClick() }
        assertShown(exchange, "Exchange ($count)")
        assertTrue(exchange.isEnabled)
        exchange.performClick()
        val listIntent = shadowOf(items).nextStartedActivityForResult
        assertEquals(TotalItemListActivity::class.java.name, listIntent.intent.component!!.className)
        assertEquals(2222, listIntent.requestCode)

        val list = Robolectric.buildActivity(TotalItemListActivity::class.java, listIntent.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val chosen = shown(list.rylrPocketTotalItem)
        assertTrue(chosen.toString(), name in chosen && "Quantity: $count" in chosen && chosen.count { it.startsWith("Quantity") } == 1)
        assertEquals(list.getString(R.string.total_quantity_tx, count), list.txtTotalCount.text.toString())
        assertTrue(list.lLayoutExChange.isShown && "Exchange" in shown(list.lLayoutExChange))
        list.lLayoutExChange.performClick()
        val scan = shadowOf(list).nextStartedActivityForResult
        assertEquals(ScanningActivity::class.java.name, scan.intent.component!!.className)
        return Triple(items, list, Robolectric.buildActivity(ScanningActivity::class.java, scan.intent).setup().get())
    }

    @Test
    fun chosenItemsGoThroughTheExchangeListToTheScanner() {
        val (_, _, scanner) = scannerFor()
        // the scanner gets the exchange code of the chosen items from the pickup server and counts its validity down
        assertTrue(idService.await { scanner.countDownView.text.toString().takeIf { it.isNotEmpty() } }.matches(Regex("\\d\\d:\\d\\d")))
        assertEquals(8, scanner.exchangeCode!!.length)
    }

    @Test
    fun scannedStoreBarcodeConfirmsTheExchange() {
        val (items, list, scanner) = scannerFor()
        val detail = confirmationAtXinyi(list, scanner)
        assertEquals("Formosa Tea House", detail.storeNameView.text.toString())
        assertEquals(listOf("High Mountain Oolong Tea 150g", "x1"), shown(detail.itemList))
        assertEquals(detail.getString(R.string.total_quantity_tx, 1), detail.totalQuantityView.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(detail.confirmButtonLayout.isShown)
        detail.confirmButtonLayout.performClick()
        val done = idService.await { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { shadowOf(it).title == detail.getString(R.string.dialog_exchange_success) } }

        // the member closes the dialog: the exchange list, then the store's items, close as exchanged
        done.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(list).receiveResult(detail.intent, shadowOf(detail).resultCode, null)
        assertTrue(list.isFinishing)
        assertEquals(22224, shadowOf(list).resultCode)
        shadowOf(items).receiveResult(Intent(items, TotalItemListActivity::class.java), 22224, null)
        assertTrue(items.isFinishing)
    }

    /** The camera reads the barcode on the counter of the tea house's Xinyi store: the exchange list opens the confirmation. */
    private fun confirmationAtXinyi(list: TotalItemListActivity, scanner: ScanningActivity): ScanningExChangeDetailActivity {
        idService.await { scanner.exchangeCode?.takeIf { it.isNotEmpty() } }
        scanner.barcodeResult(BarcodeResult(Result("T02", null, null, BarcodeFormat.CODE_128), null))
        assertTrue(scanner.isFinishing)
        shadowOf(list).receiveResult(Intent(list, ScanningActivity::class.java), shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        val confirm = shadowOf(list).nextStartedActivityForResult
        assertEquals(ScanningExChangeDetailActivity::class.java.name, confirm.intent.component!!.className)
        val detail = Robolectric.buildActivity(ScanningExChangeDetailActivity::class.java, confirm.intent).setup().get()
        idService.await { detail.branchNameView.text.toString().takeIf { it == "Xinyi Store" } }
        return detail
    }

    @Test
    fun confirmationListShowsAPresentWithItsGiver() {
        // member-1's two black tea from Amy (order PO-20261202-07)
        val (_, list, scanner) = scannerFor("Sun Moon Lake Black Tea 75g", 2)
        val row = confirmationAtXinyi(list, scanner).itemList.getChildAt(0)
        assertShown(row)
        assertEquals(listOf("Sun Moon Lake Black Tea 75g", "x2", "Present", "From Amy"), shown(row))
    }

    @Test
    fun storeNumberEntryBindsTheStoreWhenTheBarcodeCannotBeScanned() {
        val (_, _, scanner) = scannerFor()
        val code = idService.await { scanner.exchangeCode?.takeIf { it.isNotEmpty() } }
        // the help item opens the store-number entry for the same code
        scanner.toolbar.menu.performIdentifierAction(R.id.scanningHelpMenu, 0)
        val entryIntent = shadowOf(scanner).nextStartedActivityForResult.intent
        assertEquals(ScanningNotSearchActivity::class.java.name, entryIntent.component!!.className)

        val entry = Robolectric.buildActivity(ScanningNotSearchActivity::class.java, entryIntent).setup().get()
        assertEquals(code, entryIntent.getStringExtra("exchangeCode"))
        entry.searchInput.setText("T0")
        entry.searchInput.append("1")
        assertTrue(entry.confirmButton.isShown)
        entry.confirmButton.performClick()
        val confirm = idService.await { shadowOf(entry).nextStartedActivityForResult }
        assertEquals(ScanningExChangeDetailActivity::class.java.name, confirm.intent.component!!.className)
        assertEquals("Formosa Tea House", confirm.intent.getStringExtra("STORE_NAME"))
        assertEquals("Da'an Store", confirm.intent.getStringExtra("BRANCH_NAME"))
    }

    private fun views(view: View?): List<View> = when (view) {
        is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        null -> emptyList()
        else -> listOf(view)
    }

    /** The words the member sees in the view: its TextViews that are shown. */
    private fun shown(view: View?): List<String> =
        views(view).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
}

package com.valvilio.shopping.search.result

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.fragment.app.DialogFragment
import app.deeplink.ActivityLauncher
import app.ui.UiState
import backend.BackendRule
import backend.PictureDownload
import backend.idleUntil
import com.sun.net.httpserver.HttpServer
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.common.UrlConfig
import com.valvilio.shopping.productdetail.ProductDetailFragment
import com.valvilio.shopping.search.advancesearch.AdvanceSearchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.net.InetSocketAddress

/**
 * A long press on a result card opens its menu: "Similar items" opens find similar, whose list is the
 * image search's answer for the item's picture (the items of its category, whose pictures look alike),
 * and "Quick view" opens the item in the quick info sheet over the results.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PictureDownload::class])
class ResultCardMenuTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun clearServer() {
        System.clearProperty("imagesearch.server")
    }

    /** The results of the tent link, and the menu of the tent's card. */
    private fun openCardMenu(): Pair<ActivityController<SearchResultActivity>, AlertDialog> {
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityLauncher.openUrl(page, UrlConfig.mallUrlWithScheme + "/search/tent/")
        val results = Robolectric.buildActivity(SearchResultActivity::class.java, shadowOf(page).nextStartedActivity).setup()
        val viewModel = results.get().viewModel
        idleUntil { !viewModel.searchProductList.value.isNullOrEmpty() }
        assertEquals("30015", viewModel.searchProductList.value!!.first().productInfo.itemId)
        compose.waitForIdle()
        compose.onAllNodesWithText("Peakline Camping Tent for 4").onFirst().assertIsDisplayed().performTouchInput { longClick() }
        compose.waitForIdle()
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(menu.isShowing)
        return results to menu
    }

    private fun AlertDialog.choose(entry: String) {
        val list = listView!!
        val position = (0 until list.childCount).single { (list.getChildAt(it) as TextView).text == entry }
        assertTrue(list.getChildAt(position).isShown)
        list.performItemClick(list.getChildAt(position), position, list.adapter.getItemId(position))
    }

    @Test
    fun similarItemsListsTheItemsWhosePicturesLookAlike() {
        System.setProperty("imagesearch.server", backend.server.baseUrl)
        val (results, menu) = openCardMenu()
        menu.choose("Similar items")
        val intent = shadowOf(results.get()).nextStartedActivity
        assertEquals(AdvanceSearchActivity::class.java.name, intent.component?.className)
        assertEquals(AdvanceSearchActivity.ScreenType.FIND_SIMILAR_SEARCH, intent.getSerializableExtra("KEY_ADVANCE_SEARCH_TYPE"))

        val similar = Robolectric.buildActivity(AdvanceSearchActivity::class.java, intent).setup()
        val viewModel = similar.get().viewModel
        idleUntil { viewModel.uiState.value is UiState.HasData<*> && viewModel.hasReachedEnd }
        // the camping items, best sellers first
        assertEquals(listOf("30017", "30015", "30016", "30020", "30021"), viewModel.items.map { it.productInfo.itemId })
        compose.waitForIdle()
        compose.onAllNodesWithText("LED Camping Lantern").onFirst().assertIsDisplayed()
        listOf(similar, results).forEach { it.pause().stop().destroy() }
    }

    @Test
    fun similarItemsShowNoDataWhenTheImageSearchReturnsNoObjects() {
        val images = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        images.createContext("/") {
            val body = """{"num":0,"objects":[],"status":"OK"}""".toByteArray()
            it.responseHeaders.add("Content-Type", "application/json")
            it.sendResponseHeaders(200, body.size.toLong())
            it.responseBody.use { out -> out.write(body) }
        }
        images.start()
        try {
            System.setProperty("imagesearch.server", "http://127.0.0.1:${images.address.port}/")
            val (results, menu) = openCardMenu()
            menu.choose("Similar items")
            val similar = Robolectric.buildActivity(AdvanceSearchActivity::class.java, shadowOf(results.get()).nextStartedActivity).setup()
            val viewModel = similar.get().viewModel
            idleUntil { viewModel.uiState.value != UiState.Loading }
            assertEquals(UiState.NoData, viewModel.uiState.value)
            listOf(similar, results).forEach { it.pause().stop().destroy() }
        } finally {
            images.stop(0)
        }
    }

    @Test
    fun quickViewShowsTheItemInTheSheet() {
        MemoryKeyStore.install() // the sheet, the detail page, asks whether a member is signed in
        val (results, menu) = openCardMenu()
        menu.choose("Quick view")
        val fragment = results.get().resultFragment!!
        idleUntil { fragment.childFragmentManager.fragments.isNotEmpty() }
        val sheet = fragment.childFragmentManager.fragments.single() as ProductDetailFragment
        assertTrue((sheet as DialogFragment).dialog!!.isShowing)
        idleUntil { sheet.viewModel.itemResult.value != null }
        assertEquals("Peakline Camping Tent for 4", sheet.viewModel.itemResult.value?.name)
        val page = sheet.requireView()
        assertTrue(page.isShown && page.width > 0 && page.height > 0)
        results.pause().stop().destroy()
    }
}

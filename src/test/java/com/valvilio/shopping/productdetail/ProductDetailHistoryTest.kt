package com.valvilio.shopping.productdetail

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.result.ApiSuccess
import backend.BackendRule
import browsinghistory.FetchHistoryLambda
import browsinghistory.HistoryRepository
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.rakutenapi.model.browsinghistory.Item
import com.valvilio.shopping.memberservice.IdService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A signed-in member's viewed product goes into their browsing history (job 4.15): once the detail screen shows the
 * product, the backend's history of the member holds it.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailHistoryTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val idService = IdService(backend)

    @After
    fun signOutAndStop() = idService.signOutAndStop()

    @Test
    fun viewedProductIsInTheMembersHistory() {
        MemoryKeyStore.install()
        idService.start()
        // the member signs in from the member menu
        idService.signInFromMemberMenu()

        val screen = openOolongDetail(compose)
        // the history as the browsing-history screen reads it
        val history = HistoryRepository(screen.get().viewModel.compositeItemListService)
        val items = idService.await(30) {
            val found = runBlocking { history.withAuthToken(FetchHistoryLambda(history, this)) }
            (found as? ApiSuccess<List<Item>>)?.data?.takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf("1001" to "30001"), items.map { it.shopId to it.itemId })
        screen.pause().stop().destroy()
        compose.waitForIdle()
    }
}

package com.valvilio.shopping.search.autocomplete

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import app.deeplink.ActivityLauncher
import app.search.filter.SearchSettings
import backend.BackendRule
import backend.idleUntil
import com.sun.net.httpserver.HttpServer
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.home.HomeActivity
import com.valvilio.shopping.notification.PushNotificationManager
import com.valvilio.shopping.search.result.SearchResultActivity
import com.valvilio.tech.mobile.analytics.AnalyticsInitProvider
import com.valvilio.tech.mobile.analytics.AnalyticsManager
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
import org.robolectric.shadows.ShadowNetwork
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The results screen's search box opens the suggestion screen, which shows the stand-in's autocomplete terms for the
 * keyword, and a tapped term opens its results and is tracked with its place in the list; a keyword typed there, from
 * Home's search box, gets its terms and opens its results.
 */
@RunWith(RobolectricTestRunner::class)
class AutoCompleteTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun clearServer() {
        System.clearProperty("autocomplete.server")
    }

    @Test
    fun searchBoxShowsTheSuggestionsForItsKeyword() {
        System.setProperty("autocomplete.server", backend.server.baseUrl)
        // the analytics SDK, started at process start by the manifest's provider, posts its events here
        val posts = ConcurrentLinkedQueue<String>()
        val rat = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        rat.createContext("/") { posts.add(it.requestBody.readBytes().toString(Charsets.UTF_8)); it.sendResponseHeaders(200, -1); it.close() }
        rat.start()
        Robolectric.setupContentProvider(AnalyticsInitProvider::class.java, "com.valvilio.shopping.analyticsinitprovider")
        AnalyticsManager.getInstance()!!.setEndpoint("http://127.0.0.1:${rat.address.port}/")
        shadowOf(App.get().getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        val host = Robolectric.buildActivity(Activity::class.java).setup()
        ActivityLauncher.openSearchResult(host.get(), ActivityLauncher.SearchParams(null, "black tea", SearchSettings()))
        val results = Robolectric.buildActivity(SearchResultActivity::class.java, shadowOf(host.get()).nextStartedActivity).setup()

        compose.onNodeWithTag("search_results_search_box_button").performClick()
        val intent = shadowOf(results.get()).nextStartedActivity
        assertEquals(SearchSuggestActivity::class.java.name, intent.component?.className)

        val suggest = Robolectric.buildActivity(SearchSuggestActivity::class.java, intent).setup()
        val viewModel = (suggest.get().supportFragmentManager.findFragmentById(R.id.container) as SearchSuggestFragment).viewModel
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.suggestions.value == null && System.currentTimeMillis() < deadline) {
            // the screen waits 500 ms after the last keyword before it asks
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }

        // item names holding the keyword, best sellers first; the first one with its category
        assertEquals(
            listOf("sun moon lake black tea 75g", "sun moon lake black tea 75g / Black Tea", "black tea bags 20 pieces", "oolong and black tea sampler"),
            viewModel.suggestions.value?.keys?.toList()
        )

        // the third term opens its results; the tap goes out with its place, 2 counted from 0
        compose.onNodeWithText("black tea bags 20 pieces").assertIsDisplayed().performClick()
        val search = shadowOf(suggest.get()).nextStartedActivity
        assertEquals(SearchResultActivity::class.java.name, search.component?.className)
        assertEquals("black tea bags 20 pieces", search.getParcelableExtra<SearchSuggestFragment.SearchSuggestion>("search_suggestion")?.keyword)
        val tap = "\"target_ele\":\"search-by-keywords:autocom-keywords-2-button.tap\""
        idleUntil { posts.any { it.contains(tap) } }
        assertTrue(posts.toString(), posts.any { it.contains(tap) })
        rat.stop(0)
        listOf(suggest, results, host).forEach { it.pause().stop().destroy() }
    }

    @Test
    fun typedKeywordGetsSuggestionsAndOpensItsResults() {
        System.setProperty("autocomplete.server", backend.server.baseUrl)
        MemoryKeyStore.install()
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(App.get(), HomeActivity::class.java)).setup()
        compose.onNodeWithText("Search").assertIsDisplayed().performClick()
        val open = shadowOf(home.get()).nextStartedActivityForResult
        assertEquals(SearchSuggestActivity::class.java.name, open.intent.component?.className)

        val suggest = Robolectric.buildActivity(SearchSuggestActivity::class.java, open.intent).setup()
        compose.onNodeWithTag("search_suggest_query_input").assertIsDisplayed().performTextInput("black tea")
        // the screen asks 500 ms after the last keystroke
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        idleUntil { compose.onAllNodesWithText("black tea bags 20 pieces").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("black tea bags 20 pieces").assertIsDisplayed()

        compose.onNodeWithTag("search_suggest_query_input").performImeAction()
        val search = shadowOf(suggest.get()).nextStartedActivity
        assertEquals(SearchResultActivity::class.java.name, search.component?.className)
        val results = Robolectric.buildActivity(SearchResultActivity::class.java, search).setup()
        idleUntil { results.get().viewModel.searchProductList.value != null }
        compose.waitForIdle()
        compose.onAllNodesWithText("Black Tea Bags 20 pieces").onFirst().assertIsDisplayed()

        // Home's push registration ends within this test, not in a later one
        val registration = PushNotificationManager.getRegisterDeferred()!!
        idleUntil(30) { registration.isCompleted }
        listOf(results, suggest, home).forEach { it.pause().stop().destroy() }
    }
}

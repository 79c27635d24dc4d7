package com.valvilio.shopping.search.db

import android.os.Looper
import app.search.jobs.SearchHistorySaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The suggestion screen's recent searches: newest first, one row per keyword, clearable. */
@RunWith(RobolectricTestRunner::class)
class RecentSearchHistoryTest {

    private fun recentSearches(limit: Int = 30): List<String> {
        val live = SearchDatabase.getDatabase().getRecentSearches(limit)
        var value: List<String>? = null
        live.observeForever { value = it }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(10)
        }
        error("no recent searches loaded")
    }

    @Test
    fun searchingAKeywordAgainMovesItToTheTop() {
        runBlocking(Dispatchers.IO) {
            // the database outlives a test class: earlier searches' keywords go first
            SearchDatabase.getDatabase().deleteAll()
            for (keyword in listOf("shoes", "bag", "shoes")) {
                SearchHistorySaver(keyword).run()
                Thread.sleep(2)
            }
        }

        assertEquals(listOf("shoes", "bag"), recentSearches())
        assertEquals(listOf("shoes"), recentSearches(limit = 1))

        runBlocking(Dispatchers.IO) {
            SearchDatabase.getDatabase().deleteByKeyword("shoes")
        }
        assertEquals(listOf("bag"), recentSearches())
        runBlocking(Dispatchers.IO) { SearchDatabase.getDatabase().deleteAll() }
        assertEquals(emptyList<String>(), recentSearches())
    }
}

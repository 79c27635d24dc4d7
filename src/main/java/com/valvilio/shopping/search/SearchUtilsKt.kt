package com.valvilio.shopping.search

import com.valvilio.shopping.category.RakutenCategory
import com.valvilio.shopping.search.filter.SearchSettings
import app.search3.SearchSuggestion as SearchMode

fun adjustSettingsForMode(searchMode: SearchMode, settings: SearchSettings): SearchSettings {
    val newSearchSettings = settings.copy()

    // In-shop mode keeps the shop scope and resets the mall category to root. Other modes clear
    // the shop fields with empty strings.
    if (searchMode is SearchMode.InShopSuggest) {
        newSearchSettings.rakutenCategory = RakutenCategory.getRootCategory()
        newSearchSettings.shopCategory = settings.shopCategory
        newSearchSettings.shopId = settings.shopId
    } else {
        newSearchSettings.shopId = ""
        newSearchSettings.merchantId = ""
        // A null category falls back to the root category.
        newSearchSettings.rakutenCategory = settings.rakutenCategory ?: RakutenCategory.getRootCategory()
        // Reset the shop category to the root category
        newSearchSettings.shopCategory = RakutenCategory.getRootCategory()
        newSearchSettings.shopUrl = ""
    }
    return newSearchSettings
}

package com.valvilio.shopping.search

import app.search.filter.SearchSettings
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.category.Category
import app.search3.SearchSuggestion as SearchMode

/**
 * The whole-mall category (id "0"), the same value the result screen treats as "no category".
 */
fun rootCategory(): Category = Category("0", App.instance.getString(R.string.title_category_select_all))

fun adjustSettingsForMode(searchMode: SearchMode, settings: SearchSettings): SearchSettings {
    val newSearchSettings = settings.copy()

    // In-shop mode keeps the shop scope and resets the mall category to root. Other modes reset
    // the shop category.
    if (searchMode is SearchMode.InShopSuggest) {
        newSearchSettings.filter.rakutenCategory = rootCategory()
        newSearchSettings.filter.shopCategory = settings.filter.shopCategory
        newSearchSettings.compareShopUrl = settings.compareShopUrl
    } else {
        // A null category falls back to the root category.
        newSearchSettings.filter.rakutenCategory = settings.filter.rakutenCategory ?: rootCategory()
        // Reset the shop category to the root category
        newSearchSettings.filter.shopCategory = rootCategory()
    }
    return newSearchSettings
}

/*
 * Packs search parameters into an explicit Intent for a result screen. A Builder collects optional
 * category, genre, shop and settings values through chainable with* setters. Its buildIntent then
 * hands the builder to the object's buildIntent, which writes each non-null value under a fixed
 * extra key.
 */
package com.valvilio.shopping.search

import android.content.Context
import android.content.Intent
import com.valvilio.shopping.category.RakutenCategory
import com.valvilio.shopping.search.filter.SearchSettings
import com.valvilio.shopping.search.result.SearchResultActivity

/**
 * Object class to help in creating a search intent to pass to SearchResultActivity.
 */

object SearchIntent {
    /**
     * Fields are mutable and each with* setter returns this same builder, so calls chain; genreIds
     * and position have no with* setter and are given through the constructor.
     */
    data class Builder @JvmOverloads constructor(
        internal var rakutenCategory: RakutenCategory? = null,
        internal var genreIds: ArrayList<String>? = null,
        internal var shopCategory: RakutenCategory? = null,
        internal var shopCategoryKey: String? = null,
        internal var searchSettings: SearchSettings? = null,
        internal var position: Int? = 0
    ) {

        @JvmOverloads
        fun buildIntent(
            context: Context,
            mode: SearchMode,
            destClass: Class<*> = SearchResultActivity::class.java
        ): Intent {
            return SearchIntent.buildIntent(context, mode, this, destClass)
        }

        fun withRakutenCategory(rakutenCategory: RakutenCategory?) = apply { this.rakutenCategory = rakutenCategory }
        fun withShopCategory(shopCategory: RakutenCategory?) = apply { this.shopCategory = shopCategory }
        fun withShopCategoryKey(shopCategoryKey: String?) = apply { this.shopCategoryKey = shopCategoryKey }
        fun withSearchSettings(searchSettings: SearchSettings?) = apply { this.searchSettings = searchSettings }
    }

    /**
     * Builds the Intent
     */
    @Suppress("LongMethod", "ComplexMethod")
    fun buildIntent(
        context: Context,
        mode: SearchMode,
        builder: Builder,
        destClass: Class<*>
    ): Intent {
        val intent = Intent(context, destClass)

        intent.putExtra("search_mode", mode)
        // is_deep_link is set to true on every intent built here.
        intent.putExtra("is_deep_link", true)

        // A null field adds no extra, so the receiver finds the key missing.
        builder.rakutenCategory?.let {
            intent.putExtra("search_category", it)
        }

        // An empty genre list adds no extra either, so the receiver sees the key missing, just as
        // for null.
        builder.genreIds?.run {
            if (this.isNotEmpty()) {
                intent.putStringArrayListExtra("search_genre_ids", builder.genreIds)
            }
        }

        builder.shopCategory?.let {
            intent.putExtra("search_shop_category", it)
        }

        builder.shopCategoryKey?.let {
            intent.putExtra("search_shop_category_key", it)
        }

        builder.searchSettings?.let {
            intent.putExtra("user_search_settings", it)
        }

        return intent
    }
}

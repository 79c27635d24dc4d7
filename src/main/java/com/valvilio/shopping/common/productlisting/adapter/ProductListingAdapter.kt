/*
 * Feeds Product items from BaseListAdapter into RecyclerView rows, with one ScreenType choosing
 * the row layout and which parts of each row appear. onCreateViewHolder gives every holder its own
 * ProductListingItemViewModel, adding search context when the base view model is a
 * SearchResultViewModel. onBindViewHolder then passes each item, its position and the current
 * screenType to that holder.
 */
package com.valvilio.shopping.common.productlisting.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.R
import com.valvilio.shopping.common.BaseListAdapter
import com.valvilio.shopping.common.BaseViewModel
import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel
import com.valvilio.shopping.common.productlisting.Product
import com.valvilio.shopping.databinding.LayoutProductListingBinding
import com.valvilio.shopping.search.result.SearchResultViewModel
import calnefen.SearchParamUtils

open class ProductListingAdapter<T : Product>(
    baseViewModel: BaseViewModel,
    screenType: ScreenType
) : BaseListAdapter<T, RecyclerView.ViewHolder>(baseViewModel) {

    /**
     * Mutable: later binds pass the new value, but holders already created keep the layout chosen
     * from the value at their creation.
     */
    var screenType: ScreenType = screenType

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProductListingViewHolder -> {
                // A null item skips both the bind and checkEndReached, so checkEndReached runs
                // only for positions that were actually bound.
                val product = getItem(position)
                product?.let {
                    holder.bind(it, listener, position, screenType)
                    checkEndReached(position)
                }
            }
            is RankingViewHolder -> {
                val product = getItem(position)
                product?.let {
                    holder.bind(it, position, screenType)
                    checkEndReached(position)
                }
            }
        }
    }

    /**
     * Each holder gets its own ProductListingItemViewModel, built with the screenType current at
     * creation; bind later overwrites the view model's screenType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemViewModel = ProductListingItemViewModel(parent.context, screenType).apply {
            // Only a SearchResultViewModel supplies a keyword, and it is read once, when the
            // holder is created.
            if (baseViewModel is SearchResultViewModel) {
                keyword = baseViewModel.keyword.value
            }
        }
        // The viewType argument is not consulted: RANKING builds a RankingViewHolder from
        // list_ranking_item_product, and every other value builds a ProductListingViewHolder.
        return when (screenType) {
            ScreenType.RANKING -> {
                RankingViewHolder(
                    parent.context,
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.list_ranking_item_product,
                        parent,
                        false
                    ),
                    itemViewModel
                )
            }
            else -> {
                // pgn is null when the base view model is not a SearchResultViewModel or when
                // getSearchType returns null, and the holder then receives null.
                val searchKeyword = (baseViewModel as? SearchResultViewModel)?.run {
                    SearchParamUtils.getSearchType(searchMode.value, searchSettings)
                }?.pgn
                ProductListingViewHolder(
                    parent.context,
                    LayoutProductListingBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    itemViewModel,
                    searchKeyword
                )
            }
        }
    }

    /**
     * Each constant fixes the shop-name row and delete-button flags; for example WISH_LIST shows
     * both, SEARCH_IN_SHOP shows neither, and only BROWSING_HISTORY and WISH_LIST enable the
     * delete button.
     */
    enum class ScreenType(val showShopName: Boolean, val showDeleteBtn: Boolean) {
        RANKING(showShopName = true, showDeleteBtn = false),
        SEARCH_IN_GLOBAL(showShopName = true, showDeleteBtn = false),
        SEARCH_IN_SHOP(showShopName = false, showDeleteBtn = false),
        NEW_ARRIVALS(showShopName = false, showDeleteBtn = false),
        FEATURED(showShopName = false, showDeleteBtn = false),
        FIXED_AMOUNT_TILE(showShopName = false, showDeleteBtn = false),
        BROWSING_HISTORY(showShopName = true, showDeleteBtn = true),
        WISH_LIST(showShopName = true, showDeleteBtn = true),
        SHOP_CAMPAIGN(showShopName = false, showDeleteBtn = false),
        PRODUCT_COMPARISON(showShopName = true, showDeleteBtn = false)
    }
}

/*
 * Provides shared behavior for search screens. It builds an error callback once the view exists,
 * stores a loaded category list in CategoryTreeHolder, and saves the view model's search mode and
 * deep-link flag on state save. It also opens the suggestion screen for searching within a shop.
 * Subclasses must assign viewModel before onSaveInstanceState or searchWithinShop runs, because
 * reading a lateinit before assignment throws.
 */
package com.valvilio.shopping.search

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import api.ResponseCallbacks
import com.valvilio.shopping.category.CategoryTreeHolder
import com.valvilio.shopping.category.data.ShopCategoryList
import com.valvilio.shopping.common.network.NetworkError
import com.valvilio.shopping.search.autocomplete.SearchSuggestFragment

/**
 * Base Fragment for all search related usecases.
 *
 * */
abstract class BaseSearchFragment<T : BaseSearchViewModel> : Fragment(),
    ResponseCallbacks.CategoryListCallback<List<ShopCategoryList>> {

    var blockCompletion: Boolean = false
    lateinit var viewModel: T
    private var responseListener: ResponseCallbacks.ErrorCallback? = null
    var searchBoxComposeView: ComposeView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null activity makes the check null rather than false, so the error dialog shows only
        // while an activity is attached and not finishing.
        responseListener = ResponseCallbacks.ErrorCallback { error ->
            if (activity?.isFinishing == false) {
                NetworkError.from(error).show(
                    context,
                    requireActivity().supportFragmentManager
                )
            }
            // The callback returns the error's string form whether or not a dialog was shown.
            error.toString()
        }
    }

    override fun onCategoryListLoaded(response: List<ShopCategoryList>?) {
        response?.let { categoryList ->
            if (categoryList.isNotEmpty() && activity?.isFinishing == false)
                // Only a non-empty list replaces the tree, so a null or empty response keeps the
                // previous tree.
                CategoryTreeHolder.categoryTree = categoryList.toMutableList()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Any code restoring this state must read the same "search_mode" and "is_deep_link" keys.
        outState.putParcelable("search_mode", viewModel.searchMode.value)
        outState.putBoolean("is_deep_link", viewModel.isDeepLink)
    }

    /**
     * Does nothing unless the current mode is InShop. When the mode has no shop name, it falls
     * back to viewModel.shopName.
     */
    fun searchWithinShop(keyword: String) {
        (viewModel.searchMode.value as? SearchMode.InShop)?.let {
            SearchSuggestFragment.launch(
                requireActivity(),
                keyword,
                SearchMode.GlobalWithInShopSearchSuggest(
                    shopUrl = it.shopUrl,
                    shopName = it.shopName ?: viewModel.shopName.value
                )
            )
        }
    }
}

/*
 * Holds state shared by search screens: the current search mode, keyword and shop name as
 * LiveData, plus facet fields and a deep-link flag.
 */
package com.valvilio.shopping.search

import androidx.lifecycle.MutableLiveData
import com.valvilio.shopping.common.BaseViewModel
import jp.co.valvilio.api.globalmall.model.search.FacetFields

/**
 * Base ViewModel for all search screens.
 * */
open class BaseSearchViewModel : BaseViewModel() {

    private var deepLink: Boolean = false

    val searchMode = MutableLiveData<SearchMode>()

    var facetFields: FacetFields? = null

    val keyword = MutableLiveData<String>()

    var shopName = MutableLiveData<String>()

    var isDeepLink: Boolean
        get() = deepLink
        set(value) {
            deepLink = value
        }

    /**
     * False when no mode is set. The extension is a member of SearchMode, so Global.run supplies
     * the receiver it needs.
     */
    val isInShopMode: Boolean
        get() = searchMode.value?.let {
            SearchMode.Global.run { it.isInShop() }
        } ?: false

}

package com.valvilio.shopping.productdetail.variants.picker

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valvilio.shopping.common.async.BaseAsyncRequest
import com.valvilio.shopping.common.network.GMServerError
import com.valvilio.shopping.memberservice.GMTokenManager
import com.valvilio.shopping.productdetail.WishListItemStatus
import com.valvilio.shopping.productdetail.addon.model.SelectedItemVariant
import com.valvilio.shopping.wishlist.WishListService

import jp.co.valvilio.api.globalmall.model.ShopItem
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs
import jp.co.valvilio.api.globalmall.model.wishlist.WishListItem
import jp.co.valvilio.api.globalmall.model.wishlist.WishListResult
import jp.co.valvilio.api.globalmall.model.wishlist.WishListStatus

/**
 * ViewModel for Wish List functionality in the Variant Picker.
 *
 * This ViewModel handles all wish list operations including adding items to wish list,
 * fetching wish list data, and managing wish list status.
 *
 * @property wishListService Service for wish list API operations
 */
class WishListPickerViewModel(
    private val wishListService: WishListService = WishListService(),
) : ViewModel() {

    /** Wish list items fetched from the API */
    private val _wishListItems = MutableLiveData<List<WishListItem>>()
    val wishListItems: LiveData<List<WishListItem>> = _wishListItems

    /** Set of variant IDs that have been added to wish list */
    @get:VisibleForTesting
    val addedVariantIds = mutableSetOf<String>()

    /** Notifies when a variant was successfully added to wish list */
    private val _wishListAddedSuccess = MutableLiveData<SelectedItemVariant>()
    val wishListAddedSuccess: LiveData<SelectedItemVariant> = _wishListAddedSuccess

    /** Notifies when wish list request fails */
    private val _wishListRequestError = MutableLiveData<GMServerError>()
    val wishListRequestError: LiveData<GMServerError> = _wishListRequestError

    /** Indicates whether the current variant is added to wish list */
    private val _itemAddedStatus = MutableLiveData<WishListItemStatus>()
    val itemAddedStatus: LiveData<WishListItemStatus> = _itemAddedStatus

    /** Tracks wish list icon status */
    private val _wishListIconStatus = MutableLiveData<WishListItemStatus>()
    val wishListIconStatus: LiveData<WishListItemStatus> = _wishListIconStatus

    /**
     * Fetches wish list items for the given shop, merchant and item.
     *
     * @param shopId Shop identifier
     * @param merchantId Merchant identifier
     * @param itemId Item identifier
     */
    fun getWishList(shopId: String, merchantId: String, itemId: String) {
        // The final argument passed to queryWishList is always 0.
        val functionBlock: suspend () -> WishListResult? = {
            wishListService.queryWishList(shopId, merchantId, itemId, 0)
        }
        BaseAsyncRequest(viewModelScope).execute(codeBlock = functionBlock, onSuccess = {
            if (it?.data?.isNotEmpty() == true) {
                _wishListItems.postValue(it.data)
                // Items without a variantId are dropped, so they never mark any variant as
                // registered.
                addedVariantIds.addAll(it.data.mapNotNull { item -> item.variantId })
            }
        }, onFailure = {
        })
    }

    /**
     * Adds an item to the wish list.
     *
     * @param searchDocs Product document
     * @param shopItem Shop item information
     * @param itemVariant Selected item variant
     */
    fun addItemToWishlist(
        searchDocs: TWSearchDocs,
        shopItem: ShopItem,
        itemVariant: SelectedItemVariant,
    ) {
        // A null or empty auth token short-circuits with an auth error and no request is made.
        val input = GMTokenManager.getAuthToken()
        if (input.isNullOrEmpty().not()) {
            val codeBlock: suspend () -> WishListStatus? = {
                wishListService.addToWishList(searchDocs, shopItem, itemVariant)
            }
            // A null status and any code other than 1101 or 1102 both post the same generic
            // failure; only request failures forward the server error itself.
            BaseAsyncRequest(viewModelScope).execute(codeBlock = codeBlock, onSuccess = { status ->
                status?.let { result ->
                    when (result.status.code) {
                        // Status codes the service reports as success
                        1101, 1102 -> {
                            val variantId = itemVariant.itemVariantId
                            // A variant without an ID still posts success but is not remembered,
                            // so updateWishListStatus will not report it as REGISTERED.
                            variantId?.let { addedVariantIds.add(variantId) }
                            // itemAddedStatus is not updated here; it changes only on the next
                            // updateWishListStatus call.
                            _wishListAddedSuccess.postValue(itemVariant)
                        }
                        else -> {
                            _wishListRequestError.postValue(
                                GMServerError.fromException(Exception("Failed to add item to wishlist")),
                            )
                        }
                    }
                } ?: _wishListRequestError.postValue(
                    GMServerError.fromException(Exception("Failed to add item to wishlist")),
                )
            }, onFailure = {
                _wishListRequestError.postValue(it)
            })
        } else {
            _wishListRequestError.postValue(GMServerError.fromException(Exception("Auth error")))
        }
    }

    /**
     * Checks whether the given variant is already in the wish list.
     *
     * @param itemVariantId Variant Id of Variant
     * @return true if the variant is among the added variant IDs
     */
    @VisibleForTesting
    fun isVariantInWishList(itemVariantId: String?): Boolean {
        // A null ID never counts as added.
        if (itemVariantId == null) {
            return false
        }
        return addedVariantIds.contains(itemVariantId)
    }

    /**
     * Clears all added variant IDs and resets the registered status to Not Registered.
     */
    fun clearAddedVariants() {
        addedVariantIds.clear()
        // Only REGISTERED is reset; DISABLE or an unset value is left as it is. The check reads
        // value, so a still-pending postValue is not seen.
        if (_wishListIconStatus.value == WishListItemStatus.REGISTERED) {
            _wishListIconStatus.postValue(WishListItemStatus.NOT_REGISTERED_YET)
        }
    }

    /**
     * Update wishlist status of the current item
     */
    fun updateWishListStatus(variantId: String?) {
        // A null ID gives DISABLE, which differs from NOT_REGISTERED_YET. For example, a variant
        // with no ID is shown as unavailable, not as addable.
        if (variantId != null) {
            if (isVariantInWishList(variantId)) {
                _itemAddedStatus.postValue(WishListItemStatus.REGISTERED)
            } else {
                _itemAddedStatus.postValue(WishListItemStatus.NOT_REGISTERED_YET)
            }
        } else {
            _itemAddedStatus.postValue(WishListItemStatus.DISABLE)
        }
    }

    /**
     * Marks the wishlist icon as registered if the given variant ID is present
     * in the given set of added variant IDs.
     */
    fun markRegisteredIfAdded(
        itemVariantId: String,
        addedVariantId: Set<String>,
    ) {
        // The check uses the caller's set, not addedVariantIds. A miss posts nothing, so an
        // earlier REGISTERED stays until clearAddedVariants.
        if (addedVariantId.contains(itemVariantId)) {
            _wishListIconStatus.postValue(WishListItemStatus.REGISTERED)
        }
    }
}

/*
 * Holds the add-on purchase state for one main item: the main item with its optional chosen
 * variant, and the sub-item variants added so far, grouped by add-on item id. It exposes LiveData
 * for variant selection, sub-item additions, bulk-get results and errors, and a formatted widget
 * hint. fetchAddOnBulkGet loads the shop's add-on settings and, on status 200, builds the hint.
 * addSubItem merges a variant into the map and then rebuilds the hint from the last response held
 * in addOnBulkGetResult, so the hint only changes once a response has been posted. snackBarType is
 * derived from the same state.
 */
package com.valvilio.shopping.productdetail.addon

import android.text.SpannableString
import android.text.Spanned
import androidx.annotation.VisibleForTesting
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvilio.rakutenapi.model.addon.AddOnBulkGetResponse
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.common.FormatUtil
import com.valvilio.shopping.common.async.BaseAsyncRequest
import com.valvilio.shopping.productdetail.addon.model.MainAddOnItem
import com.valvilio.shopping.productdetail.addon.model.SelectedItemVariant
import kotlinx.coroutines.Job

class AddOnViewModel(
    private val addOnService: AddOnService = AddOnService(),
) : ViewModel() {

    private var bulkGetJob: Job? = null
    var mainAddonItem: MainAddOnItem? = null
        private set
    val hasSelectedVariant = MutableLiveData<Boolean>()
    val subItemAdded = MutableLiveData<Boolean>()

    private val widgetHint = MutableLiveData<Spanned>()
    val addOnWidgetHint: LiveData<Spanned> = widgetHint

    /**
     * Each key is an add-on item id, and each list keeps at most one entry per itemVariantId
     * because addSubItemVariant merges repeats. Any key present counts as "added" for
     * hasAddedSubItems, whatever its quantities.
     */
    val addedSubItemList: HashMap<String, MutableList<SelectedItemVariant>> = hashMapOf()

    var shopUrl: String? = null

    private val addOnBulkGetResultData = MutableLiveData<AddOnBulkGetResponse>()
    val addOnBulkGetResult: LiveData<AddOnBulkGetResponse> = addOnBulkGetResultData

    private val addOnBulkGetErrorData = MutableLiveData<AddOnError>()
    val addOnBulkGetOnError: LiveData<AddOnError> = addOnBulkGetErrorData

    companion object {}

    enum class AddOnError {
        GENERIC,
        INVALID_ERROR
    }

    /**
     * For example, a selected main variant plus one added sub-item gives BothItemAdded. With no
     * sub-items the result is OnlyMainItemAdded, even when no main variant is selected.
     */
    val snackBarType: SnackBarType
        get() {
            if (hasSelectedMainVariant() && hasAddedSubItems()) {
                return SnackBarType.BothItemAdded
            }
            return if (hasAddedSubItems()) SnackBarType.OnlySubItemAdded else SnackBarType.OnlyMainItemAdded
        }

    fun setMainAddOnItem(item: MainAddOnItem) {
        mainAddonItem = item
        hasSelectedVariant.postValue(item.selectedVariantData != null)
    }

    fun fetchAddOnBulkGet(mainAddonItem: MainAddOnItem) {
        val campaignId: String? = mainAddonItem.campaignId
        val merchantId: String = mainAddonItem.merchantId
        val shopId: String = mainAddonItem.shopId
        // Without a campaignId no request is made, and INVALID_ERROR is reported at once.
        if (campaignId == null) {
            addOnBulkGetErrorData.postValue(AddOnError.INVALID_ERROR)
            return
        }

        // The job runs in viewModelScope, so it is cancelled with the ViewModel. The first lambda
        // makes the call, the second handles the response, and the third posts GENERIC.
        bulkGetJob = BaseAsyncRequest(this.viewModelScope).performRequest({
            addOnService.bulkGetShopAddOn(
                campaignId,
                merchantId,
                shopId
            )
        }, { response: AddOnBulkGetResponse? ->
            if (response != null) {
                // A non-null response is published even when its status is not 200, so observers
                // may get both a result and INVALID_ERROR.
                addOnBulkGetResultData.postValue(response)
                if (response.status == 200) {
                    // With status 200 but no shopAddonItem, the result is posted and nothing else
                    // happens: no hint and no error.
                    response.shopAddonItem?.let {
                        updateWidgetHint(it)
                    }
                } else {
                    addOnBulkGetErrorData.postValue(AddOnError.INVALID_ERROR)
                }
            } else {
                addOnBulkGetErrorData.postValue(AddOnError.GENERIC)
            }
        }, {
            addOnBulkGetErrorData.postValue(AddOnError.GENERIC)
        })
    }

    private fun hasSelectedMainVariant(): Boolean {
        return mainAddonItem?.selectedVariantData != null
    }

    private fun hasAddedSubItems(): Boolean {
        return addedSubItemList.isNotEmpty()
    }

    @VisibleForTesting
    fun addSubItemVariant(addOnItemId: String, selectedItemVariant: SelectedItemVariant) {
        val subItemList = addedSubItemList[addOnItemId]
        if (subItemList != null) {
            // For a repeated variant, the quantity is added onto the stored object in place. For
            // example, 2 stored plus 1 new gives 3, and the new object is discarded.
            val variantFound = subItemList.find { it.itemVariantId == selectedItemVariant.itemVariantId }
            if (variantFound != null) {
                variantFound.addedToCartQuantity += selectedItemVariant.addedToCartQuantity
            } else {
                subItemList.add(selectedItemVariant)
            }
        } else {
            addedSubItemList[addOnItemId] = mutableListOf(selectedItemVariant)
        }
    }

    fun setMainSelectedVariant(selectedVariant: SelectedItemVariant) {
        // When no main item is set, the variant is dropped, but hasSelectedVariant still posts
        // true.
        mainAddonItem?.selectedVariantData = selectedVariant
        hasSelectedVariant.postValue(true)
    }

    fun addSubItem(addOnItemId: String, selectedVariant: SelectedItemVariant) {
        addSubItemVariant(addOnItemId, selectedVariant)
        subItemAdded.postValue(true)
        addOnBulkGetResultData.value?.shopAddonItem?.let {
            updateWidgetHint(it)
        }
    }

    @VisibleForTesting
    fun updateWidgetHint(shopAddOnBulkGetItem: AddOnBulkGetResponse.ShopAddonItem) {
        // A missing maximum becomes 0, so any added sub-item falls into the limit-reached branch.
        val shopQuantity = shopAddOnBulkGetItem.maxSubItemQuantity ?: 0
        val addedSubItemQuantity = addedSubItemCount
        widgetHint.postValue(
            if (hasAddedSubItems()) {
                // For example, with a maximum of 3: adding 3 shows the limit message. Adding 2
                // with a price difference of 500 shows the shipping message with 500 formatted as
                // a price.
                if (addedSubItemQuantity >= shopQuantity) {
                    formatHtmlString(R.string.sub_item_limit_reached, addedSubItemQuantity.toString(), shopQuantity.toString())
                } else {
                    val priceDifference = addSubItemDifferencePrice
                    // If the subitem price are lesser it give negative value instead of 0 to avoid that we put here if condition
                    if (priceDifference > 0) {
                        // show price difference for subsequent subitem additions
                        formatHtmlString(R.string.add_sub_item_shipping_limit,
                            addedSubItemQuantity.toString(),
                            FormatUtil.formatPrice(priceDifference.toDouble()))
                    } else {
                        formatHtmlString(R.string.add_sub_item_quantity_limit, addedSubItemQuantity.toString())
                    }
                }
            } else {
                // A false or null flag gives an empty hint rather than leaving the old one.
                if (shopAddOnBulkGetItem.showMaxSubItemQuantity == true)
                    formatHtmlString(R.string.addon_widget_hint_max_qty, shopQuantity.toString()) else SpannableString(
                    ""
                )
            }
        )
    }

    fun getItemAddedQuantity(itemId: String): Int {
        var itemCount = 0
        // An unknown id has no list and yields 0.
        addedSubItemList[itemId]?.forEach { variant ->
            itemCount += variant.addedToCartQuantity
        }
        return itemCount
    }

    /**
     * Returns true only when a limit is given and the existing count plus all added sub-items
     * reaches or exceeds it. For example, limit 5, existing 3 and added 2 gives true; a null limit
     * gives false.
     */
    fun isWithinPurchaseLimit(campaignPurchaseLimit: Int?, existingCount: Int): Boolean {
        return campaignPurchaseLimit != null
                && existingCount + addedSubItemCount >= campaignPurchaseLimit
    }

    @get:VisibleForTesting
    internal val addedSubItemCount: Int
        get() {
            var addedSubItemCount = 0
            // Sums addedToCartQuantity across every variant of every add-on item. For example,
            // lists [2, 1] and [3] give 6.
            addedSubItemList.iterator().forEach { itemList ->
                val sum: Int = itemList.value.sumOf { option -> option.addedToCartQuantity }
                addedSubItemCount += sum
            }
            return addedSubItemCount
        }

    @get:VisibleForTesting
    internal val addSubItemDifferencePrice: Long
        get() {
            var difference: Long = 0
            addedSubItemList.iterator().forEach { itemList ->
                itemList.value.forEach { variant ->
                    val originalPrice : Long = variant.originalPrice?.toLong() ?: 0
                    val currentPrice : Long = variant.price?.toLong() ?: 0
                    // Each variant adds its per-unit reduction times its quantity, and a missing
                    // price counts as 0. For example, original 1200, price 1000, quantity 2 adds
                    // 400. A price above the original subtracts instead.
                    difference += (originalPrice - currentPrice) * variant.addedToCartQuantity
                }
            }
            return difference
        }

    @VisibleForTesting
    fun formatHtmlString(textId: Int, vararg formatArgs: Any): Spanned {
        // The arguments are applied with String.format before HTML parsing, so markup in the
        // resource becomes spans in legacy mode. The text comes from the application-wide context.
        val formattedString = App.get().context.getString(textId)
            .format(*formatArgs)
        return HtmlCompat.fromHtml(formattedString, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}

/*
 * Shows one wish list entry in a product listing by merging a saved WishListItem with an optional
 * search result (searchDocs), and uses search-result fields when they are present. Binding through
 * r stores the entry and sets variantStatus first. It then derives the price, point reward,
 * thumbnail error text and a recent-update flag, in that order, because the text and gray-out
 * checks read variantStatus. Status text is chosen by priority: shop suspension, then sales or
 * schedule status, then variant mismatch. hasStatusMessage compares that text with a fixed list of
 * disabling strings; the result grays out points and price and decides whether i calls its
 * inherited handler.
 */
package com.valvilio.shopping.wishlist

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.common.GMUtils
import com.valvilio.shopping.common.ProductAvailabilityUtil
import com.valvilio.shopping.common.model.ShopStatusGSP
import com.valvilio.shopping.common.productlisting.CompositeProduct
import com.valvilio.shopping.common.productlisting.Product
import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel
import com.valvilio.shopping.common.productlisting.adapter.ProductListingAdapter
import com.valvilio.shopping.common.tracking.GATrackingService
import com.valvilio.shopping.search.ProductListingPointView
import com.valvilio.shopping.search.SalesStatus
import com.valvilio.shopping.search.autocomplete.getSalesStatus
import com.valvilio.shopping.search.autocomplete.toString
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs
import jp.co.valvilio.api.globalmall.model.wishlist.WishListItem
import jp.co.valvilio.api.globalmall.utils.RGMUtils

class WishListItemViewModel(context: Context) :
    ProductListingItemViewModel(context, ProductListingAdapter.ScreenType.WISH_LIST) {

    /**
     * Set on every call to r; it stays null when the bound product is not a CompositeProduct
     * wrapping a WishListItem.
     */
    var wishList: WishListItem? = null
    /**
     * True only when the search result was updated within the last 72 hours and after the entry
     * was registered; it is forced to false whenever a thumbnail error text exists.
     */
    var wishListUpdated = false
    var thumbnailErrorMsg: String? = ""

    /**
     * The trailing 'Z' is quoted text, not a zone pattern, so parsed times are read in
     * RGMUtils.timeZone and not in UTC taken from the string.
     */
    @VisibleForTesting
    internal val updateTimeFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
            timeZone = RGMUtils.timeZone
        }

    /**
     * "+00:00" is likewise literal text, so registration times are also read in RGMUtils.timeZone.
     */
    @VisibleForTesting
    internal val registerTimeFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss+00:00", Locale.US).apply {
            timeZone = RGMUtils.timeZone
        }

    /**
     * Starts as MATCH_VARIANT and is only reassigned by updateVariantStatus when a search result
     * exists, so without one it keeps its last value.
     */
    private var variantStatus: ItemVariantStatus = ItemVariantStatus.MATCH_VARIANT

    /**
     * Chosen in updateVariantStatus from two facts: whether the search result has three-part skus
     * and whether the entry's base sku equals its variant sku.
     */
    enum class ItemVariantStatus {
        MATCH_VARIANT, // variant sku has found
        UNMATCHED_VARIANT, // item has variant sku but wish list missed variant sku
        NO_VARIANT_TO_HAS_VARIANT, // wish list has no variant sku but variant is needed
        HAS_VARIANT_TO_NO_VARIANT// wish list has variant sku but variant is not needed
    }

    override fun r(product: Product, position: Int) {
        // Cleared first so a product that is not a CompositeProduct leaves no stale image URL.
        urlString = ""
        if (product is CompositeProduct) {
            val compositeProduct = product.compositeProduct
            this.wishList =
                if (compositeProduct is WishListItem) compositeProduct
                else {
                    null
                }
            itemName = searchDocs?.itemName ?: wishList?.itemName
            shopName = searchDocs?.shopName ?: wishList?.shopName
            shopId = searchDocs?.shopId ?: wishList?.shopId
            merchantId = searchDocs?.merchantId ?: wishList?.merchantId
            shopUrl = searchDocs?.shopUrl ?: wishList?.shopUrl
            urlString = searchDocs?.itemImageUrl1 ?: wishList?.imageUrl
            // The order matters: updateVariantStatus runs before the price and error text are
            // built, because those go through getAvailabilityText and hasStatusMessage, which read
            // variantStatus.
            wishList?.let { wish ->
                updateVariantStatus(wish, searchDocs)
                itemPrice = buildPriceSpannable(wish, searchDocs)
                pointReward = calcPointReward(wish, searchDocs)
                thumbnailErrorMsg = getThumbnailErrorText(wish, searchDocs)
                if (thumbnailErrorMsg.isNullOrEmpty()) {
                    searchDocs?.let {
                        // Worked case: updated 10 hours ago and registered a day earlier gives a
                        // deadline 62 hours ahead, so wishListUpdated is true; an update 80 hours
                        // ago gives false.
                        val updateTime = updateTimeFormat.parse(it.updateTime)
                        val deadlineTime = Calendar.getInstance()
                        val currentTime = deadlineTime.time
                        deadlineTime.time = updateTime
                        deadlineTime.add(Calendar.HOUR, 72)
                        wishListUpdated =
                            deadlineTime.time.after(currentTime) && updateTime.after(
                                registerTimeFormat.parse(wish.registerDatetime)
                            )
                    }
                } else {
                    wishListUpdated = false
                }
            }
        }
    }

    /**
     * A null receiver counts as no match, so updateVariantStatus treats a missing entry like one
     * whose variant sku differs from its base sku.
     */
    fun WishListItem?.isBaseSkuMatch(): Boolean {
        return if (this == null) {
            false
        } else {
            variantBaseSku == variantSku
        }
    }

    fun isNotForSale(wishList: WishListItem?, searchDocs: TWSearchDocs?): Boolean {
        // Without both objects nothing can be scheduled, so the item is not reported as
        // not-for-sale.
        if (wishList == null || searchDocs == null) {
            return false
        }
        val currentTime = Date()
        // A missing live start or end time is replaced by the current time before the status is
        // looked up.
        val startTime = searchDocs.liveStartTime?.let { updateTimeFormat.parse(it) } ?: currentTime
        val endTime = searchDocs.liveEndTime?.let { updateTimeFormat.parse(it) } ?: currentTime
        val productStatus = ProductAvailabilityUtil.getProductStatus(startTime, endTime, currentTime)
        // Any status other than the two for-sale values counts as not for sale.
        return productStatus != ProductAvailabilityUtil.ProductStatus.FOR_SALE
            && productStatus != ProductAvailabilityUtil.ProductStatus.FOR_SALE_UNTIL_DATE
    }

    // True when there is no search result, the variant matches, or the item is sold out or unavailable.
    fun isPurchaseBlocked(): Boolean {
        // Each condition alone returns true; a null search result is checked first, before
        // getSalesStatus is called.
        return if (searchDocs == null
            || variantStatus == ItemVariantStatus.MATCH_VARIANT
            || getSalesStatus(searchDocs) == SalesStatus.SOLD_OUT
            || getSalesStatus(searchDocs) == SalesStatus.UNAVAILABLE) {
            true
        } else {
            false
        }
    }

    fun getAvailabilityText(wishList: WishListItem?, searchDocs: TWSearchDocs?): String {
        // Priority: the not-for-sale check wins, then any non-empty sales status text, then a
        // variant-mismatch text; otherwise the result is empty.
        var statusMsg = getSalesStatus(searchDocs).toString(context)
        statusMsg = if (isNotForSale(wishList, searchDocs)) {
            App.get().context.getString(R.string.now_available)
        } else {
            when {
                statusMsg.isNotEmpty() -> statusMsg
                variantStatus == ItemVariantStatus.UNMATCHED_VARIANT
                    || variantStatus == ItemVariantStatus.HAS_VARIANT_TO_NO_VARIANT ->
                    App.get().context.getString(R.string.item_no_variant)
                else -> ""
            }
        }
        return statusMsg
    }

    fun getShopStatusMessage(searchDocs: TWSearchDocs?): String {
        var shopUnavailableInfo = ""
        // A null search result gives a null shopStatus, which matches no branch, so the result is
        // "".
        val shopStatus = searchDocs?.shopStatus
        when {
            // The integer status is compared with enum ordinals, so reordering ShopStatusGSP
            // constants would change which text is shown.
            shopStatus == ShopStatusGSP.SUSPENDED_BY_MERCHANT.ordinal -> {
                shopUnavailableInfo =
                    App.get().context.getString(R.string.store_susbended_by_merchant)
            }
            shopStatus == ShopStatusGSP.SUSPENDED_BY_RAKUTEN.ordinal -> {
                shopUnavailableInfo =
                    App.get().context.getString(R.string.store_temporarily_unavailable)
            }
            shopStatus == ShopStatusGSP.INVALID.ordinal -> {
                shopUnavailableInfo =
                    App.get().context.getString(R.string.store_not_available)
            }
        }
        return shopUnavailableInfo
    }

    fun isVariantMissing(
        wishList: WishListItem?,
        searchDocs: TWSearchDocs?,
        salesErrorStatus: SalesStatus?
    ): Boolean {
        return if (wishList == null || searchDocs == null) {
            false
        } else {
            // indexOf does a substring search over the raw skus string, so a variant sku counts as
            // present whenever it appears anywhere in it; an empty or null variant sku always
            // counts as missing.
            wishList.variantSku.isNullOrEmpty() || searchDocs.skus.indexOf("${wishList.variantSku}") == -1
        }
    }

    @VisibleForTesting
    fun updateVariantStatus(wishList: WishListItem?, searchDocs: TWSearchDocs?) {
        // With no search result the previous variantStatus is left unchanged.
        if (searchDocs != null) {
            val hasVariantSkus = searchDocs.hasVariantSkus()
            val isBaseSkuMatch = wishList.isBaseSkuMatch()
            variantStatus = when {
                // Example: skus "a^b^c" splits into three parts, so with a base sku equal to the
                // variant sku the status is MATCH_VARIANT.
                hasVariantSkus && isBaseSkuMatch -> ItemVariantStatus.MATCH_VARIANT
                // With neither three-part skus nor a base-sku match, the status depends on whether
                // the variant sku can be found in the search result's skus.
                !hasVariantSkus && !isBaseSkuMatch ->
                    if (isVariantMissing(wishList, searchDocs, getSalesStatus(searchDocs))) {
                        ItemVariantStatus.UNMATCHED_VARIANT
                    } else {
                        ItemVariantStatus.MATCH_VARIANT
                    }
                hasVariantSkus && !isBaseSkuMatch -> ItemVariantStatus.HAS_VARIANT_TO_NO_VARIANT
                !hasVariantSkus && isBaseSkuMatch -> ItemVariantStatus.NO_VARIANT_TO_HAS_VARIANT
                else -> ItemVariantStatus.MATCH_VARIANT
            }
        }
    }

    @VisibleForTesting
    fun getThumbnailErrorText(wishList: WishListItem?, searchDocs: TWSearchDocs?): String {
        return when {
            // No entry gives no text, while an entry without a search result or without a
            // variantId gets the generic not-available text.
            wishList == null -> ""
            searchDocs == null || wishList.variantId.isNullOrEmpty() ->
                App.get().context.getString(R.string.item_not_avail)
            else -> {
                // Shop suspension text takes priority over item availability text.
                var availabilityMsg = getShopStatusMessage(searchDocs)
                if (availabilityMsg.isEmpty()) {
                    availabilityMsg = getAvailabilityText(wishList, searchDocs)
                    if (availabilityMsg.isEmpty()) return ""
                }
                availabilityMsg
            }
        }
    }

    /*
     * Returns true if the thumbnail error text is one of the item-disabling statuses.
     */
    fun hasStatusMessage(): Boolean {
        // Recomputes the text rather than reading thumbnailErrorMsg, so it reflects the current
        // variantStatus; texts such as now_available or item_no_variant are not in the list and do
        // not gray out.
        val thumbnailErrorText = getThumbnailErrorText(wishList, searchDocs)
        return itemDisableStatus.contains(thumbnailErrorText)
    }

    fun bindPoints(view: ProductListingPointView) {
        // One gray-out decision drives both the icon and the text colors so they stay consistent.
        val needGrayOut = hasStatusMessage()
        bindPointsImage(view, needGrayOut)
        bindPointsColor(view, needGrayOut)
    }

    fun bindPointsImage(view: ProductListingPointView, needGrayOut: Boolean) {
        view.pointsImageView.setImageResource(
            if (needGrayOut) R.drawable.ic_pointterms_gray_16dp else R.drawable.ic_pointterms_16dp)
    }

    fun bindPointsColor(view: ProductListingPointView, needGrayOut: Boolean) {
        // When grayed out, both the multiplier and the label use the same grey; otherwise the
        // multiplier is red and the label dim gray.
        val textColor = if (needGrayOut) R.color.rui_grey else R.color.red_primary
        val dimTextColor = if (needGrayOut) R.color.rui_grey else R.color.dim_gray
        view.pointsMultiplier.setTextColor(view.context.getColor(textColor))
        view.pointsLabel.setTextColor(view.context.getColor(dimTextColor))
    }

    fun getDisplayVariant(): String {
        return when {
            // Without a search result there is nothing to compare against, so the saved variant
            // name is shown as is, or "" when there is none.
            searchDocs == null -> wishList?.parsedVariantName ?: ""
            // A sold-out item with an unmatched variant shows the no-variant text instead of
            // var_not_found.
            getSalesStatus(
                searchDocs
            ) == SalesStatus.SOLD_OUT && variantStatus == ItemVariantStatus.UNMATCHED_VARIANT ->
                App.get().context.getString(R.string.no_variant)
            else -> {
                when (variantStatus) {
                    ItemVariantStatus.UNMATCHED_VARIANT ->
                        App.get().context.getString(R.string.var_not_found)
                    ItemVariantStatus.HAS_VARIANT_TO_NO_VARIANT ->
                        App.get().context.getString(R.string.no_variant)
                    ItemVariantStatus.MATCH_VARIANT ->
                        "${wishList?.parsedVariantName ?: ""}"
                    ItemVariantStatus.NO_VARIANT_TO_HAS_VARIANT ->
                        App.get().context.getString(R.string.please_sel_var)
                }
            }
        }
    }

    fun showDialog(view: View) {
        val context = view.context
        val alertDialog = AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.wishlist_removed_title))
            .setMessage(context.getString(R.string.wishlist_removed_message))
            .setPositiveButton(context.getString(R.string.wishlist_removed_ok), null)
            .create()

        alertDialog.show()

        // The button is looked up after show(), since an AlertDialog builds its buttons when it is
        // shown.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).apply {
            setTextColor(ContextCompat.getColor(context, R.color.rui_dark_indigo))
        }
    }

    /**
     * Returns true if skus holds exactly three "^"-separated parts,
     * in which case the WishListItem requires a variant.
     */
    fun TWSearchDocs?.hasVariantSkus(): Boolean {
        // A null receiver or null skus gives a null size, which is not 3, so the result is false.
        return this?.skus?.split("^")?.size == 3
    }

    override fun i(view: View) {
        // The inherited handler runs only when a search result exists and the entry's text is not
        // one of the disabling statuses.
        if (searchDocs != null && !hasStatusMessage()) super.i(view)
    }

    override fun j(view: View) {
        // Any shop suspension or invalid-shop text blocks both the tracking event and the
        // inherited handler.
        if (getShopStatusMessage(searchDocs).isEmpty()) {
            GATrackingService.setTrackEvent(
                "wishlist_shop",
                mapOf(
                    "shop_name" to (shopName ?: ""),
                    "shop_url" to (shopUrl ?: "")
                )
            )
            super.j(view)
        }
    }

    /**
     * Returns the point reward for a WishListItem, taken from the search result's
     * active max price when the item has variant skus, else from the wish list price.
     */
    @VisibleForTesting
    fun calcPointReward(wishList: WishListItem, searchDocs: TWSearchDocs?): String {
        // The search result's max price is used when the item has variant skus, with "0" when it
        // is missing.
        val reward: String = if (searchDocs != null && searchDocs.hasVariantSkus()) {
            searchDocs.calcActivePriceMax ?: "0"
        } else {
            "${wishList.price?.run { this * 100 } ?: "0"}"
        }
        // The same value is passed as both price arguments.
        return GMUtils.calculatePointReward(context.resources, mallConfig, "$reward", "$reward", searchDocs)
    }

    @VisibleForTesting
    fun buildPriceSpannable(wishList: WishListItem, searchDocs: TWSearchDocs?): Spannable {
        // dropLast(2) removes two trailing characters, e.g. "12345" becomes "123", reversing the
        // factor of 100 used in calcPointReward.
        val price: String = if (searchDocs != null && searchDocs.hasVariantSkus()) {
            "${searchDocs.calcActivePriceMax.dropLast(2)}"
        } else {
            "${wishList.price}"
        }
        return GMUtils.buildPriceString(context.resources, mallConfig.currency, "$price", "$price", 1)
            .apply {
                if (hasStatusMessage())
                    // The grey span covers the whole string, from 0 to its length.
                    setSpan(
                        ForegroundColorSpan(context.resources.getColor(R.color.rui_grey)),
                        0, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
            }
    }

    companion object {
        /**
         * Resolved once from the App context when the companion is first loaded; matching is by
         * exact string equality with getThumbnailErrorText's result.
         */
        val itemDisableStatus: List<String> = listOf(
            App.get().context.getString(R.string.item_not_avail),
            App.get().context.getString(R.string.store_susbended_by_merchant),
            App.get().context.getString(R.string.store_temporarily_unavailable)
        )
    }
}

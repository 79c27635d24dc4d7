/*
 * Keeps the cart items chosen so far, keyed by "itemId/variantId", and lets callers add, set or
 * reduce quantities per variant. selectedProductList, getSelectedProduct and the two update
 * methods lock on the map itself. updateProducts sets an absolute quantity and can add a new
 * entry, while removeProduct subtracts from an existing one. Both drop an existing entry when its
 * quantity would reach zero. The selection is Parcelable: it writes the entry count and then key
 * and item pairs, which CREATOR reads back in the same order.
 */
package com.valvilio.shopping.campaigns.model

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.valvilio.rakutenapi.model.cart.CartItem
import app.payment.ShopItemUiModel
import app.payment.ShopItemVariantUIModel

class CartSelection private constructor(
    private val selectedProducts: MutableMap<String, CartItem>
) : Parcelable {

    /**
     * Starts with an empty LinkedHashMap, so iteration follows first-insertion order, and
     * replacing an existing key keeps its position.
     */
    constructor() : this(LinkedHashMap())


    /**
     * Sums quantities over a snapshot, counting a null quantity as 0; for example, items with 2,
     * null and 3 give 5.
     */
    val bundleItemCount get() = selectedProductList.sumOf { it.quantities ?: 0 }

    /**
     * Copies the values under the lock, so callers iterate a list that later updates don't change.
     */
    val selectedProductList
        get() = synchronized(selectedProducts) {
            selectedProducts.values.toList()
        }

    /**
     * Returns null when either id is empty, because no key can be built, or when no entry exists
     * for the key.
     */
    fun getSelectedProduct(itemId: String, variantId: String): CartItem? =
        synchronized(selectedProducts) {
            generateCompositeItemVariantKey(itemId, variantId)?.let { key ->
                selectedProducts[key]
            }
        }

    /**
     * Subtracts count from the stored quantity. With 3 stored, count 1 leaves 2 and count 3
     * removes the entry. Count 4 logs an error, leaves newQuantity at 0 and so also removes the
     * entry. An unknown variant only logs an error.
     */
    fun removeProduct(
        shopItemUI: ShopItemUiModel,
        shopItemVariantUIModel: ShopItemVariantUIModel,
        count: Int
    ) {
        // The variant id used for the key is taken from variantPair.second.itemVariantId; without
        // it nothing is removed.
        val itemVariantId = shopItemVariantUIModel.variantPair.second.itemVariantId ?: return
        // An empty itemId or variant id yields no key, and the call does nothing.
        generateCompositeItemVariantKey(shopItemUI.itemId, itemVariantId)?.let { compositeKey ->
            val productInCart = getSelectedProduct(shopItemUI.itemId, itemVariantId)
            synchronized(selectedProducts) {
                if (productInCart == null) {
                    // Attempt to remove a non-existent item
                    Log.e(TAG, "Attempt remove non-existent item")
                } else {
                    // A null stored quantity counts as 0.
                    val currentQuantity = productInCart.quantities ?: 0
                    var newQuantity = 0
                    // Don't allow negative quantity
                    if (count > currentQuantity) {
                        Log.e(
                            TAG,
                            "Attempt to reduce quantity by value greater than current quantity"
                        )
                    } else {
                        newQuantity = currentQuantity - count
                    }
                    if (newQuantity == 0) {
                        selectedProducts.remove(compositeKey)
                    } else {
                        selectedProducts[compositeKey] = productInCart.copy(quantities = newQuantity)
                    }
                }
            }
        }
    }


    /**
     * Sets the variant's quantity to count rather than adding to it, so with 3 stored, count 5
     * leaves 5. For an existing entry, a count of 0 or less removes it. A new entry stores count
     * as given.
     */
    fun updateProducts(
        shopItemUIModel: ShopItemUiModel,
        shopItemVariantUIModel: ShopItemVariantUIModel,
        count: Int
    ) {
        // Returns without change when the selected variant has no itemVariantId.
        val itemVariantId = shopItemVariantUIModel.variantPair.second.itemVariantId ?: return
        generateCompositeItemVariantKey(
            shopItemUIModel.itemId,
            itemVariantId
        )?.let { compositeKey ->
            val productInCart = getSelectedProduct(shopItemUIModel.itemId, itemVariantId)
            synchronized(selectedProducts) {
                if (productInCart == null) {
                    // A new variant is added only when defaultPricing, its price and its
                    // currencyCode are all present; otherwise nothing is stored. Price and
                    // currency come from that default pricing.
                    shopItemVariantUIModel.defaultPricing?.let {
                        it.price?.let { currentPrice ->
                            it.currencyCode?.let { currencyCode ->
                                selectedProducts.put(
                                    compositeKey, CartItem(
                                        merchantId = shopItemUIModel.merchantId,
                                        itemId = shopItemUIModel.itemId,
                                        itemVariantId = itemVariantId,
                                        price = currentPrice,
                                        currency = currencyCode,
                                        quantities = count,
                                        baseSku = shopItemUIModel.baseSku,
                                    )
                                )
                            }
                        }
                    }
                } else {
                    if (count <= 0) {
                        selectedProducts.remove(compositeKey)
                    } else {
                        selectedProducts[compositeKey] = productInCart.copy(quantities = count)
                    }
                }
            }
        }
    }

    override fun describeContents() = 0

    /**
     * Writes the entry count first, then each key followed by its CartItem in map iteration order;
     * CREATOR depends on this layout.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(selectedProducts.size)
        selectedProducts.forEach {
            dest.writeString(it.key)
            dest.writeParcelable(it.value, flags)
        }
    }


    companion object {
        /**
         * Both ids must be non-empty: ("A", "V1") gives "A/V1", while ("A", "") gives null. Unlike
         * buildSelectionKey, there is no fallback to the item id.
         */
        private fun generateCompositeItemVariantKey(itemId: String, itemVariantId: String) =
            if (itemId.isNotEmpty() && itemVariantId.isNotEmpty()) {
                "$itemId/$itemVariantId"
            } else {
                null
            }

        @JvmField
        val CREATOR: Parcelable.Creator<CartSelection> = object : Parcelable.Creator<CartSelection> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): CartSelection {
                // The leading count tells how many key and item pairs follow.
                val count = parcel.readInt()
                // A LinkedHashMap keeps the entries in the order they were written.
                val selectedProducts = LinkedHashMap<String?, CartItem?>(count)
                repeat(count) {
                    val cartItemKey = parcel.readString()
                    // The class loader of CartSelection is passed so the CartItem class can be
                    // loaded while unparceling.
                    val cartItem = parcel.readParcelable<CartItem>(
                        CartSelection::class.java.classLoader
                    )
                    selectedProducts[cartItemKey] = cartItem
                }
                return CartSelection(selectedProducts as MutableMap<String, CartItem>)
            }

            override fun newArray(size: Int): Array<CartSelection?> = arrayOfNulls(size)
        }

        /**
         * Log tag for the error messages written by removeProduct.
         */
        private val TAG = CartSelection::class.simpleName
    }
}

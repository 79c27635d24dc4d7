package com.valvilio.shopping.campaigns.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import jp.co.valvilio.api.globalmall.model.CartItem;
import jp.co.valvilio.api.globalmall.model.GMBridgeShopItemVariant;
import jp.co.valvilio.api.globalmall.model.GMItem;
import jp.co.valvilio.api.globalmall.model.GMShopItem;

/**
 * Selected products keyed by buildKey, so one entry exists per item and variant pair; insertion
 * order is kept for listing and parceling.
 */
public class GMCartSelection implements Parcelable {
    public static final String TAG = GMCartSelection.class.getSimpleName();

    //keys for bundle
    private static final String KEY_SELECTED_PRODUCTS_KEY = "selectedProductsKey"; //hashmap key
    private static final String KEY_SELECTED_PRODUCTS_VALUE = "selectedProductsValue"; //hashmap value

    //Hashmap will store CartItem. Hashmap key will be selected from combination of "itemId + variantId".
    public LinkedHashMap<String, CartItem> selectedProducts = new LinkedHashMap<>();

    public GMCartSelection() {

    }

    /**
     * Keys and values travel as two parallel lists; if either is missing or their sizes differ,
     * the selection is restored empty rather than mismatched.
     */
    private GMCartSelection(Parcel in) {
        Bundle bundle = in.readBundle(getClass().getClassLoader());

        ArrayList<String> selectedProductsKey =
                bundle.getStringArrayList(KEY_SELECTED_PRODUCTS_KEY);

        ArrayList<Parcelable> selectedProductsValue =
                bundle.getParcelableArrayList(KEY_SELECTED_PRODUCTS_VALUE);

        LinkedHashMap<String, CartItem> selectedProducts = new LinkedHashMap<>();

        if (selectedProductsKey != null && selectedProductsValue != null &&
                selectedProductsKey.size() == selectedProductsValue.size()) {
            for (int i = 0; i < selectedProductsKey.size(); i++) {
                // Each value is cast to CartItem, so anything else in the list throws here.
                selectedProducts.put(selectedProductsKey.get(i), (CartItem) selectedProductsValue.get(i));
            }
        }

        this.selectedProducts = selectedProducts;
    }

    /**
     * @param productId
     * @param itemVariantId
     * @return returns product combination key - "itemId + variantId"
     */
    public static String buildKey(String productId, String itemVariantId) {
        //productId and itemVariantId should be non null and non empty
        return !TextUtils.isEmpty(productId) && !TextUtils.isEmpty(itemVariantId) ? productId + itemVariantId : null;
    }

    /***
     * @param productId
     * @param itemVariantId
     * @return cart item if available otherwise returns null
     */
    public CartItem getCartItem(@NonNull String productId, @NonNull String itemVariantId) {

        // A null key from buildKey (empty id or variant) matches no stored entry, so this returns
        // null.
        synchronized (selectedProducts) {
            String key = buildKey(productId, itemVariantId);
            CartItem selectedProduct = selectedProducts.get(key);
            return selectedProduct;
        }
    }

    /**
     * Removes quantity from selected quantity of the cart item that matches the productId and itemVariantId.
     * If item quantity becomes 0, remove the entire cart item from hashmap
     *
     * @param productItem
     * @param itemVariant
     * @param quantity
     */
    public void removeQuantity(@NonNull GMShopItem productItem, @NonNull GMBridgeShopItemVariant itemVariant, int quantity) {

        // The lookup runs outside the lock below, so another thread may change the entry between
        // reading it and updating it.
        String key = buildKey(productItem.getItemId(), itemVariant.getItemVariantId());
        CartItem cartItem = getCartItem(productItem.getItemId(), itemVariant.getItemVariantId());

        synchronized (selectedProducts) {

            if (cartItem != null) {
                GMItem item = (GMItem) cartItem;
                int prevQuantity = item.getQuantity();
                // Quantity is floored at zero, e.g. 2 held minus 5 removed gives 0, which then
                // removes the entry.
                if (quantity > prevQuantity) {
                    //prevQuantity subtract by user clicked quantity is < 0 set item quantity to 0.
                    item.setQuantity(0);
                } else {
                    item.setQuantity(prevQuantity - quantity);
                }

                if (item.getQuantity() == 0) {
                    //remove item
                    this.selectedProducts.remove(key);

                } else {
                    // The same object is already stored under this key; putting it again keeps the
                    // map consistent but moves nothing in order.
                    this.selectedProducts.put(key, item);
                }
            }
        }
    }

    /**
     * Sets the quantity of the cart item that matches the productId and itemVariantId,
     * creating the item if it is not selected yet.
     * A quantity of 0 or less removes an already selected item.
     *
     * @param quantity
     * @param productItem
     * @param itemVariant
     */
    public void updateQuantity(@NonNull GMShopItem productItem, @NonNull GMBridgeShopItemVariant itemVariant, int quantity) {

        String key = buildKey(productItem.getItemId(), itemVariant.getItemVariantId());
        CartItem item = getCartItem(productItem.getItemId(), itemVariant.getItemVariantId());

        synchronized (selectedProducts) {
            GMItem cartItem = null;

            // A new item is built from the product and its default pricing even when quantity is 0
            // or negative, and is then stored with that quantity.
            if (item == null) {
                cartItem = new GMItem();
                cartItem.setBaseSku(productItem.getBaseSku());
                cartItem.setMerchantId(productItem.getMerchantId());
                cartItem.setItemId(productItem.getItemId());
                cartItem.setItemVariantId(itemVariant.getItemVariantId());
                cartItem.setPrice(itemVariant.getDefaultPricing().getPrice());
                cartItem.setCurrency(itemVariant.getDefaultPricing().getCurrencyCode());
            } else {
                // Only an existing entry is removed on a non-positive quantity.
                if (quantity <= 0) {
                    this.selectedProducts.remove(key);
                    return;
                } else {
                    cartItem = (GMItem) item;
                }
            }

            cartItem.setQuantity(quantity);
            this.selectedProducts.put(key, cartItem);

        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return Sum of all product quantities of the currently selected products.
     */
    public int getBundleItemCount() {
        // Sums over a copied list, so it does not hold the lock while adding; e.g. quantities 2
        // and 3 give 5.
        int bundleItemCount = 0;

        for (CartItem product : getSelectedProductList()) {
            // Every stored value is assumed to be a GMItem; other CartItem types throw here.
            bundleItemCount = bundleItemCount + ((GMItem)product).getQuantity();
        }

        return bundleItemCount;
    }

    /**
     * Returns the list of Cart product objects to be used in a cart add call
     *
     * @return Cart products list that have been selected
     */
    @NonNull
    public List<CartItem> getSelectedProductList() {
        synchronized (selectedProducts) {
            // Returns a copy so callers can iterate without holding the lock or seeing later
            // changes.
            return new ArrayList<>(selectedProducts.values());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();

        // Keys and values are written in the same iteration order so the reading constructor can
        // pair them by index.
        if (selectedProducts != null) {
            Set<String> inputKeys = selectedProducts.keySet();

            ArrayList<String> keyList = new ArrayList<>();
            ArrayList<CartItem> valueList = new ArrayList<>();

            for (String inputKey : inputKeys) {
                keyList.add(inputKey);
                CartItem item = selectedProducts.get(inputKey);
                valueList.add(item);
            }

            //while persisting CartItem in hashmap key as product key (itemId + itemVariantId), value as CartItem
            bundle.putStringArrayList(KEY_SELECTED_PRODUCTS_KEY, keyList);
            bundle.putParcelableArrayList(KEY_SELECTED_PRODUCTS_VALUE, valueList);
        }

        // A bundle is always written, even when empty, so reading never finds the parcel short.
        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<GMCartSelection> CREATOR = new Parcelable.Creator<GMCartSelection>() {
        public GMCartSelection createFromParcel(Parcel in) {
            return new GMCartSelection(in);
        }

        public GMCartSelection[] newArray(int size) {
            return new GMCartSelection[size];
        }
    };

}

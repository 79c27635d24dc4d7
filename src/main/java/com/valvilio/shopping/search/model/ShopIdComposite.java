package com.valvilio.shopping.search.model;

/**
 * Used for holding an item ID and shop ID pair together with the product.
 */
public class ShopIdComposite<T> {

    private final String itemId;
    private final String shopId;
    private final T product;

    public ShopIdComposite(final String itemId, final String shopId, final T product) {
        this.itemId = itemId;
        this.shopId = shopId;
        this.product = product;
    }

    /**
     * Gets a unique composited key for the combination of the item and shop IDs.
     */
    public String getKey() {
        return shopId + ":" + itemId;
    }

    public T getProduct() {
        return product;
    }

}

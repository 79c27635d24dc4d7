/*
 * Pairs a product of any type with a primary and a secondary key.
 */
package com.valvilio.shopping.search;

public class SearchComposite<T> {

    public final T product;
    public final String secondaryKey;
    public final String primaryKey;

    public SearchComposite(String secondaryKey, String primaryKey, T product) {
        this.secondaryKey = secondaryKey;
        this.primaryKey = primaryKey;
        this.product = product;
    }

    public String getKey() {
        // For example, primary "a" and secondary "b" give "a:b"; a null key shows as the text
        // null.
        return primaryKey + ":" + secondaryKey;
    }

    public T getProduct() {
        return product;
    }
}

/*
 * Mutable holder for the checkout details of one purchase: the shop, purchase id, payment and
 * shipping services, shipping fee, destination state and zip, plus a list of ordered items. Each
 * string field starts as an empty string and the item list starts empty, so a fresh instance
 * yields no nulls. Only a setter given null changes that.
 */
package com.valvilio.shopping.common.tracking.model;

import java.util.ArrayList;

public class CheckoutProductData {
    /**
     * setItems stores the caller's list itself, so later changes to that list show through
     * getItems.
     */
    private ArrayList<ItemData> items = new ArrayList<>();
    private String shopUrl = "";
    private String purchaseId = "";
    private String payServiceName = "";
    /**
     * The fee and the unit price are held as text, not numbers, so no parsing or rounding happens
     * here.
     */
    private String shippingFee = "";
    private String shipServiceName = "";
    private String state = "";
    private String zip = "";

    public ArrayList<ItemData> getItems() {
        return items;
    }

    public void setItems(ArrayList<ItemData> items) {
        this.items = items;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public String getPayServiceName() {
        return payServiceName;
    }

    public void setPayServiceName(String payServiceName) {
        this.payServiceName = payServiceName;
    }

    public String getShippingFee() {
        return shippingFee;
    }

    public void setShippingFee(String shippingFee) {
        this.shippingFee = shippingFee;
    }

    public String getShipServiceName() {
        return shipServiceName;
    }

    public void setShipServiceName(String shipServiceName) {
        this.shipServiceName = shipServiceName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    /**
     * One ordered line: the category id and unit count default to 0 and the unit price to an empty
     * string until set.
     */
    public static class ItemData {
        private int categoryId = 0;
        private int orderedUnits = 0;
        private String unitPrice = "";

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public int getOrderedUnits() {
            return orderedUnits;
        }

        public void setOrderedUnits(int orderedUnits) {
            this.orderedUnits = orderedUnits;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }
    }
}

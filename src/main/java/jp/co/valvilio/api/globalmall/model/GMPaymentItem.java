package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The charge post items class
 */

public class GMPaymentItem implements Parcelable {

    public static final Parcelable.Creator<GMPaymentItem> CREATOR = new Parcelable.Creator<GMPaymentItem>() {

        @Override
        public GMPaymentItem createFromParcel(Parcel source) {
            return new GMPaymentItem(source);
        }

        @Override
        public GMPaymentItem[] newArray(int size) {
            return new GMPaymentItem[size];
        }
    };


    @SerializedName(value = "id")
    private String id;

    @SerializedName(value = "price")
    private String price;

    @SerializedName(value = "quantity")
    private String quantity;

    @SerializedName(value = "name")
    private String name;


    /**
     * Gets the id field value.
     *
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the id field value.
     *
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Gets the price field value.
     *
     * @return the price
     */
    public String getPrice() {
        return price;
    }

    /**
     * Sets the price field value.
     *
     * @param price the price to set
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Gets the quantity field value.
     *
     * @return the quantity
     */
    public String getQuantity() {
        return quantity;
    }

    /**
     * Sets the quantity field value.
     *
     * @param quantity the quantity to set
     */
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * Gets the name field value.
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the name field value.
     *
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * This turns the item into a shipping fee line with a fixed id, quantity one and the given fee
     * as the price. It overwrites any earlier values.
     */
    public void setShippingFeeParams(final String fee) {
        this.setId("thefiveboxingwizardsjumpquickly");
        this.setPrice(fee);
        this.setQuantity("1");
        this.setName("Shipping Fee");
    }

    /**
     * Contructor
     */
    public GMPaymentItem() {
    }

    /**
     * Contructor
     * @param item
     */
    public GMPaymentItem(GMOrderItem item) {
        // The item, its variant, that variant's default pricing and its name must all be non-null,
        // or this throws NullPointerException. GMOrderVariant leaves pricing null when the source
        // lacked a price or a currency code.
        this.setId(item.getItemId());
        this.setPrice(item.getItemVariant().getDefaultPricing().getPrice());
        this.setQuantity(item.getQuantity());
        // Only the value of the name object is kept, as plain text.
        this.setName(item.getName().value);
    }

    /**
     * Contructor
     *
     * @param source the parcel data
     */
    public GMPaymentItem(Parcel source) {
        // These keys must match the ones written in writeToParcel; a missing key reads back as
        // null.
        final Bundle bundle = source.readBundle(getClass().getClassLoader());
        this.id = bundle.getString("id");
        this.price = bundle.getString("price");
        this.quantity = bundle.getString("quantity");
        this.name = bundle.getString("name");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are stored by key in a Bundle, and the constructor that takes a Parcel reads the
        // same keys back.
        final Bundle bundle = new Bundle();
        bundle.putString("id", this.id);
        bundle.putString("price", this.price);
        bundle.putString("quantity", this.quantity);
        bundle.putString("name", this.name);
        dest.writeBundle(bundle);
    }
}

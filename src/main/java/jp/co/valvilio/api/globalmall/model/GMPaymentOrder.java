package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.utils.ModelUtils;

/**
 * The order class implementation.
 */

public class GMPaymentOrder implements Parcelable {

    public static final Parcelable.Creator<GMPaymentOrder> CREATOR = new Parcelable.Creator<GMPaymentOrder>() {

        @Override
        public GMPaymentOrder createFromParcel(Parcel source) {
            return new GMPaymentOrder(source);
        }

        @Override
        public GMPaymentOrder[] newArray(int size) {
            return new GMPaymentOrder[size];
        }
    };

    @SerializedName(value = "email")
    private String email;

    @SerializedName(value = "ipAddress")
    private String ipAddress;

    @SerializedName(value = "shippingAddress")
    private GMPaymentShippingAddress shippingAddress;

    @SerializedName(value = "items")
    private GMPaymentItem[] items;


    /**
     * Gets the email field value.
     *
     * @return the email
     */
    public String getEmail() {
        return email;
    }

    /**
     * Sets the email field value.
     *
     * @param email the email to set
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Gets the ipAddress field value.
     *
     * @return the ipAddress
     */
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * Sets the ipAddress field value.
     *
     * @param ipAddress the ipAddress to set
     */
    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * Gets the shippingAddress object value.
     *
     * @return the shippingAddress
     */
    public GMPaymentShippingAddress getShippingAddress() {
        return shippingAddress;
    }

    /**
     * Sets the shippingAddress object value.
     *
     * @param shippingAddress the shippingAddress to set
     */
    public void setShippingAddress(GMPaymentShippingAddress shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    /**
     * Gets the items array field value.
     *
     * @return the items
     */
    public GMPaymentItem[] getItems() {
        return items;
    }

    /**
     * Sets the items array field value.
     *
     * @param items the items to set
     */
    public void setItems(GMPaymentItem[] items) {
        this.items = items;
    }

    /**
     * Contructor
     */
    public GMPaymentOrder() {
    }

    /**
     * Contructor
     *
     * @param source the parcel data
     */
    public GMPaymentOrder(Parcel source) {
        // All state comes from one Bundle. The class loader lets the nested address and items be
        // recreated.
        final Bundle bundle = source.readBundle(getClass().getClassLoader());
        this.email = bundle.getString("email");
        this.ipAddress = bundle.getString("ipAddress");
        // This is null when no address was written.
        this.shippingAddress = (GMPaymentShippingAddress) bundle.getParcelable("shippingAddress");
        // The Bundle returns a Parcelable[] that cannot be cast straight to GMPaymentItem[]. The
        // helper converts each element into an array of the right type.
        this.items = ModelUtils.copyParcelableArray(GMPaymentItem.class, bundle.getParcelableArray("items"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keys here must match those read by the constructor that takes a Parcel.
        final Bundle bundle = new Bundle();
        bundle.putString("email", this.email);
        bundle.putString("ipAddress", this.ipAddress);
        bundle.putParcelable("shippingAddress", this.shippingAddress);
        // A null items array is stored as is and reads back as null.
        bundle.putParcelableArray("items", this.items);
        dest.writeBundle(bundle);
    }
}

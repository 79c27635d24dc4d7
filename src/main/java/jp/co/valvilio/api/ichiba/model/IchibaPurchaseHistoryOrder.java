/*
 * Holds one order from a purchase history. Gson fills it from the keys named in the annotations,
 * and Android components pass it around as a Parcelable. The order date and buy type keep their
 * raw JSON form, a string and an int, and are converted only when read, through IchibaDateUtils
 * and BuyType.fromValue; setOrderDate formats a Date back into that string. Parceling writes every
 * field into one Bundle and the Parcel constructor reads the same keys back, so the two must
 * change together, and CREATOR routes unmarshalling into that constructor.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.valvilio.api.ichiba.model.type.BuyType;
import jp.co.valvilio.api.ichiba.util.IchibaDateUtils;

public class IchibaPurchaseHistoryOrder implements Parcelable {

    @SerializedName(value = "orderNumber")
    String orderNumber;

    @SerializedName(value = "orderDate")
    String orderDate;

    @SerializedName(value = "shopId")
    int shopId;

    @SerializedName(value = "shopUrl")
    String shopUrl;

    @SerializedName(value = "shopName")
    String shopName;

    @SerializedName(value = "buyType")
    int buyType;

    @SerializedName(value = "shopReviewConfkey")
    String shopReviewConfkey;

    @SerializedName(value = "items")
    ArrayList<IchibaPurchaseHistoryItem> items;

    public IchibaPurchaseHistoryOrder() {
        super();
        // Starts items as an empty list, so getItems returns a list rather than null on an
        // instance built here, including one Gson builds this way when the JSON has no items key.
        items = new ArrayList<IchibaPurchaseHistoryItem>();
    }


    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * Parses the stored string on every call; the field itself keeps the text as received or as
     * setOrderDate formatted it.
     */
    public Date getOrderDate() {
        return IchibaDateUtils.parseOrderDate(orderDate);
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public String getShopName() {
        return shopName;
    }

    /**
     * Maps the raw int each time it is read; setBuyType stores any int unchecked, so what an
     * unlisted value reads as depends on BuyType.fromValue.
     */
    public BuyType getBuyType() {
        return BuyType.fromValue(buyType);
    }

    public String getShopReviewConfkey() {
        return shopReviewConfkey;
    }

    /**
     * Returns the stored list itself, so adding to it changes this order; after setItems(null)
     * this returns null.
     */
    public List<IchibaPurchaseHistoryItem> getItems() {
        return items;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderDate(Date orderDate) {
        this.orderDate = IchibaDateUtils.formatOrderDate(orderDate);
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public void setShopReviewConfkey(String shopReviewConfkey) {
        this.shopReviewConfkey = shopReviewConfkey;
    }

    public void setItems(ArrayList<IchibaPurchaseHistoryItem> items) {
        this.items = items;
    }


    public IchibaPurchaseHistoryOrder(Parcel in) {
        // Uses this class's loader so the Bundle can rebuild the IchibaPurchaseHistoryItem
        // parcelables stored under the items key.
        Bundle data = in.readBundle(getClass().getClassLoader());
        this.orderNumber = data.getString("orderNumber");
        this.orderDate = data.getString("orderDate");
        this.shopId = data.getInt("shopId");
        this.shopUrl = data.getString("shopUrl");
        this.shopName = data.getString("shopName");
        this.buyType = data.getInt("buyType");
        this.shopReviewConfkey = data.getString("shopReviewConfkey");
        // The list comes back as the ArrayList that writeToParcel put under the same key.
        this.items = data.getParcelableArrayList("items");
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle data = new Bundle();
        data.putString("orderNumber", orderNumber);
        data.putString("orderDate", orderDate);
        data.putInt("shopId", shopId);
        data.putString("shopUrl", shopUrl);
        data.putString("shopName", shopName);
        data.putInt("buyType", buyType);
        data.putString("shopReviewConfkey", shopReviewConfkey);
        data.putParcelableArrayList("items", items);
        out.writeBundle(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<IchibaPurchaseHistoryOrder> CREATOR = new Parcelable.Creator<IchibaPurchaseHistoryOrder>() {
        @Override
        public IchibaPurchaseHistoryOrder createFromParcel(Parcel source) {
            return new IchibaPurchaseHistoryOrder(source);
        }

        @Override
        public IchibaPurchaseHistoryOrder[] newArray(int size) {
            return new IchibaPurchaseHistoryOrder[size];
        }
    };
}

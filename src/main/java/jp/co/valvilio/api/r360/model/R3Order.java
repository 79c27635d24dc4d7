/*
 * Models one purchase order that Gson decodes, with its merchant, the service it came from, totals
 * and a list of R3OrderItem lines, and carries it across Android parcels. The order status is kept
 * as the raw int code and mapped to R3OrderStatusType only in getOrderStatus and setOrderStatus.
 * The service colour stays a string that is converted through R3Utils. writeToParcel and the
 * Parcel constructor must use matching Bundle keys, and spellings such as "merchangImageUrl" and
 * "serviceColor" are those keys, so they must stay identical on both sides. An order is identified
 * by its service id together with its order number.
 */
package jp.co.valvilio.api.r360.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.valvilio.api.r360.util.R3Utils;

public class R3Order implements Parcelable {

    /**
     * Defaults to an empty string because equals and hashCode call methods on it.
     */
    @SerializedName("number")
    String orderNumber = "";

    @SerializedName("purchaseDate")
    Date purchaseDate;

    @SerializedName("orderStatusLastChangedDate")
    Date orderStatusLastChangeDate;

    @SerializedName("deliveryDateFrom")
    Date deliveryDateFrom;

    @SerializedName("deliveryDateTo")
    Date deliveryDateTo;

    /**
     * Holds the wire code; a code with no matching enum constant is kept as it is and reads as
     * UNKNOWN.
     */
    @SerializedName("orderStatus")
    int orderStatus = 0;

    @SerializedName("merchantName")
    String merchantName = "";

    @SerializedName("merchantUrl")
    String merchantUrl = "";

    @SerializedName("merchantImage")
    String merchantImageUrl = "";

    @SerializedName("serviceId")
    int serviceId;

    @SerializedName("serviceInitialLetter")
    String serviceNameInitial;

    @SerializedName("serviceColour")
    String serviceColour;

    @SerializedName("serviceName")
    String serviceName;

    @SerializedName("serviceIconUrl")
    String serviceIconUrl;

    @SerializedName("points")
    int points;

    @SerializedName("currency")
    String currency;

    @SerializedName("totalPrice")
    double totalPrice;

    /**
     * Starts as an empty list so getItems and writeToParcel work before any items are set.
     */
    @SerializedName("items")
    List<R3OrderItem> items = new ArrayList<R3OrderItem>();

    public R3Order() {
    }

    public R3Order(Parcel in) {
        // Passing this class's loader lets the Bundle rebuild the Date values and the R3OrderItem
        // list; keys absent from the Bundle give null for objects and 0 for numbers.
        Bundle data = in.readBundle(getClass().getClassLoader());
        this.orderNumber = data.getString("orderNumber");
        this.purchaseDate = (Date) data.getSerializable("purchaseDate");
        this.deliveryDateFrom = (Date) data.getSerializable("deliveryDateFrom");
        this.deliveryDateTo = (Date) data.getSerializable("deliveryDateTo");
        this.orderStatusLastChangeDate = (Date) data.getSerializable("orderStatusLastChangeDate");
        this.orderStatus = data.getInt("orderStatus");
        this.merchantName = data.getString("merchantName");
        this.merchantUrl = data.getString("merchantUrl");
        this.merchantImageUrl = data.getString("merchangImageUrl");
        this.serviceId = data.getInt("serviceId");
        this.serviceColour = data.getString("serviceColor");
        this.serviceNameInitial = data.getString("serviceNameInitial");
        this.serviceName = data.getString("serviceName");
        this.serviceIconUrl = data.getString("serviceIconUrl");
        this.points = data.getInt("points");
        this.currency = data.getString("currency");
        this.totalPrice = data.getDouble("totalPrice");
        // The list comes back as an ArrayList whose elements are rebuilt through
        // R3OrderItem.CREATOR.
        this.items = data.getParcelableArrayList("items");
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public Date getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(Date purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public Date getOrderStatusLastChangeDate() {
        return orderStatusLastChangeDate;
    }

    public void setOrderStatusLastChangeDate(Date orderStatusLastChangeDate) {
        this.orderStatusLastChangeDate = orderStatusLastChangeDate;
    }

    public Date getDeliveryDateFrom() {
        return deliveryDateFrom;
    }

    public void setDeliveryDateFrom(Date deliveryDateFrom) {
        this.deliveryDateFrom = deliveryDateFrom;
    }

    public Date getDeliveryDateTo() {
        return deliveryDateTo;
    }

    public void setDeliveryDateTo(Date deliveryDateTo) {
        this.deliveryDateTo = deliveryDateTo;
    }

    /**
     * Maps the stored code through R3OrderStatusType.fromCode, so code 3 gives PENDING and an
     * unlisted code such as 9 gives UNKNOWN.
     */
    public R3OrderStatusType getOrderStatus() {
        return R3OrderStatusType.fromCode(orderStatus);
    }

    /**
     * Stores the enum's code, so DELIVERED writes 1; the argument must not be null.
     */
    public void setOrderStatus(R3OrderStatusType type) {
        orderStatus = type.code;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantUrl() {
        return merchantUrl;
    }

    public void setMerchantUrl(String merchantUrl) {
        this.merchantUrl = merchantUrl;
    }

    public String getMerchangImageUrl() {
        return merchantImageUrl;
    }

    public void setMerchangImageUrl(String merchantImageUrl) {
        this.merchantImageUrl = merchantImageUrl;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public int getServiceColor() {
        return R3Utils.parseColor(serviceColour);
    }

    public void setServiceColor(int serviceColor) {
        this.serviceColour = R3Utils.formatColor(serviceColor);
    }

    public String getServiceNameInitial() {
        return serviceNameInitial;
    }

    public void setServiceNameInitial(String serviceNameInitial) {
        this.serviceNameInitial = serviceNameInitial;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceIconUrl() {
        return serviceIconUrl;
    }

    public void setServiceIconUrl(String serviceIconUrl) {
        this.serviceIconUrl = serviceIconUrl;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<R3OrderItem> getItems() {
        return items;
    }

    public void setItems(List<R3OrderItem> items) {
        this.items = items;
    }


    /**
     * Two orders are equal when both the service id and the order number match, so the same number
     * coming from two services counts as two different orders.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (object instanceof R3Order) {
            R3Order that = (R3Order) object;
            return (this.serviceId == that.serviceId && this.orderNumber.equals(that.orderNumber));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals uses: for order number "" (hash 0) and service
        // id 5 the result is 0 * 31 + 5 = 5.
        int result = orderNumber.hashCode();
        result = result * 31 + serviceId;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle data = new Bundle();
        data.putString("orderNumber", this.orderNumber);
        // Dates go in as Serializable values, so a null date is stored and comes back as null.
        data.putSerializable("purchaseDate", this.purchaseDate);
        data.putSerializable("deliveryDateFrom", this.deliveryDateFrom);
        data.putSerializable("deliveryDateTo", this.deliveryDateTo);
        data.putSerializable("orderStatusLastChangeDate", this.orderStatusLastChangeDate);
        data.putInt("orderStatus", this.orderStatus);
        data.putString("merchantName", this.merchantName);
        data.putString("merchantUrl", this.merchantUrl);
        data.putString("merchangImageUrl", this.merchantImageUrl);
        data.putInt("serviceId", this.serviceId);
        data.putString("serviceColor", this.serviceColour);
        data.putString("serviceNameInitial", this.serviceNameInitial);
        data.putString("serviceName", this.serviceName);
        data.putString("serviceIconUrl", this.serviceIconUrl);
        data.putInt("points", this.points);
        data.putString("currency", this.currency);
        data.putDouble("totalPrice", this.totalPrice);
        // putParcelableArrayList requires an ArrayList, so the items are copied into one whatever
        // List type setItems was given; items must not be null at this point.
        data.putParcelableArrayList("items", new ArrayList<>(this.items));
        dest.writeBundle(data);
    }

    public static final Parcelable.Creator<R3Order> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new R3Order(source);
        }

        @Override
        public R3Order[] newArray(int size) {
            return new R3Order[size];
        }
    };
}
